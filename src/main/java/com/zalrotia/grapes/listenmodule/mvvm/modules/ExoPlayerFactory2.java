/*
 * Assembles the SimpleExoPlayer binding from four inputs: an Android Context, an
 * AudioOnlyRenderersFactory, a TrackSelector and AudioAttributes. All four are passed to
 * ExoPlayerModule.provideExoPlayer. Every get call resolves the four providers in that order and
 * then calls the module. The TrackSelector type is also what TrackSelectorFactory supplies, and
 * that factory in turn needs a TrackSelection.Factory.
 */
package com.zalrotia.grapes.listenmodule.mvvm.modules;

import android.content.Context;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.zalrotia.grapes.listenmodule.util.AudioOnlyRenderersFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExoPlayerFactory2 implements Factory<SimpleExoPlayer> {
  private final ExoPlayerModule module;

  private final Provider<Context> contextProvider;

  // Despite the field name, this carries the audio-only renderers factory that becomes
  // provideExoPlayer's second argument.
  private final Provider<AudioOnlyRenderersFactory> utilsProvider;

  private final Provider<TrackSelector> trackSelectorProvider;

  private final Provider<AudioAttributes> audioAttributesProvider;

  public ExoPlayerFactory2(ExoPlayerModule module, Provider<Context> contextProvider,
      Provider<AudioOnlyRenderersFactory> utilsProvider,
      Provider<TrackSelector> trackSelectorProvider,
      Provider<AudioAttributes> audioAttributesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.utilsProvider = utilsProvider;
    this.trackSelectorProvider = trackSelectorProvider;
    this.audioAttributesProvider = audioAttributesProvider;
  }

  @Override
  public SimpleExoPlayer get() {
    // Providers are resolved here rather than in the constructor. Scoped dependencies therefore
    // return their held instance, and unscoped ones are built for this call.
    return proxyProvideExoPlayer(module, contextProvider.get(), utilsProvider.get(), trackSelectorProvider.get(), audioAttributesProvider.get());
  }

  public static ExoPlayerFactory2 create(ExoPlayerModule module,
      Provider<Context> contextProvider, Provider<AudioOnlyRenderersFactory> utilsProvider,
      Provider<TrackSelector> trackSelectorProvider,
      Provider<AudioAttributes> audioAttributesProvider) {
    return new ExoPlayerFactory2(module, contextProvider, utilsProvider, trackSelectorProvider, audioAttributesProvider);
  }

  public static SimpleExoPlayer proxyProvideExoPlayer(ExoPlayerModule instance, Context context,
      AudioOnlyRenderersFactory audioOnlyRenderersFactory, TrackSelector trackSelector,
      AudioAttributes attributes) {
    // Argument order must match provideExoPlayer's parameters. A null player throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideExoPlayer(context, audioOnlyRenderersFactory, trackSelector, attributes), "Cannot return null from a non-@Nullable @Provides method");
  }
}
