/*
 * Supplies an ExtractorMediaSource.Factory to Dagger by passing the Context from its provider into
 * ExoPlayerModule.provideDataSourceFactory. The static proxy gives the same null-checked result to
 * callers that already hold a Context.
 */
package com.zalrotia.grapes.listenmodule.mvvm.modules;

import android.content.Context;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MediaSourceFactory implements Factory<ExtractorMediaSource.Factory> {
  private final ExoPlayerModule module;

  private final Provider<Context> contextProvider;

  public MediaSourceFactory(ExoPlayerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ExtractorMediaSource.Factory get() {
    // The Context is taken from the provider on every call, so it is whatever Context the
    // component binds at that moment.
    return proxyProvideMediaSourceFactory(module, contextProvider.get());
  }

  public static MediaSourceFactory create(ExoPlayerModule module,
      Provider<Context> contextProvider) {
    return new MediaSourceFactory(module, contextProvider);
  }

  public static ExtractorMediaSource.Factory proxyProvideMediaSourceFactory(ExoPlayerModule instance,
      Context context) {
    // The module method called is provideDataSourceFactory, and its return is used as the
    // ExtractorMediaSource.Factory. A null return throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideDataSourceFactory(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
