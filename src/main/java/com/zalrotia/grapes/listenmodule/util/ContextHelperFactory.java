/*
 * Wraps a Context provider so the dependency graph can obtain AudioOnlyRenderersFactory objects;
 * each get, through createInstance, builds a new one from the Context the provider returns at that
 * moment.
 */
package com.zalrotia.grapes.listenmodule.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextHelperFactory implements Factory<AudioOnlyRenderersFactory> {
  private final Provider<Context> contextProvider;

  public ContextHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioOnlyRenderersFactory get() {
    return createInstance();
  }

  public AudioOnlyRenderersFactory createInstance() {
    return new AudioOnlyRenderersFactory(contextProvider.get());
  }

  public static ContextHelperFactory create(Provider<Context> contextProvider) {
    return new ContextHelperFactory(contextProvider);
  }

  /**
   * Builds the object directly from a given Context, with no provider lookup.
   */
  public static AudioOnlyRenderersFactory newInstance(Context context) {
    return new AudioOnlyRenderersFactory(context);
  }
}
