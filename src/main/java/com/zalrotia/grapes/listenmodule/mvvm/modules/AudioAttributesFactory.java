/*
 * Supplies ExoPlayer AudioAttributes to Dagger by delegating to
 * ExoPlayerModule.provideAudioAttributes, which takes no inputs. ExoPlayerFactory2 receives
 * AudioAttributes through a provider of this same type.
 */
package com.zalrotia.grapes.listenmodule.mvvm.modules;

import com.google.android.exoplayer2.audio.AudioAttributes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AudioAttributesFactory implements Factory<AudioAttributes> {
  private final ExoPlayerModule module;

  public AudioAttributesFactory(ExoPlayerModule module) {
    this.module = module;
  }

  @Override
  public AudioAttributes get() {
    return proxyProvideAudioAttributes(module);
  }

  public static AudioAttributesFactory create(ExoPlayerModule module) {
    return new AudioAttributesFactory(module);
  }

  public static AudioAttributes proxyProvideAudioAttributes(ExoPlayerModule instance) {
    // A null result from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAudioAttributes(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
