/*
 * Supplies a TrackSelection.Factory to Dagger from ExoPlayerModule.provideSelectionFactory, which
 * needs no inputs. TrackSelectorFactory takes a factory of this type when it builds the
 * TrackSelector.
 */
package com.zalrotia.grapes.listenmodule.mvvm.modules;

import com.google.android.exoplayer2.trackselection.TrackSelection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TrackSelectionFactory implements Factory<TrackSelection.Factory> {
  private final ExoPlayerModule module;

  public TrackSelectionFactory(ExoPlayerModule module) {
    this.module = module;
  }

  @Override
  public TrackSelection.Factory get() {
    return proxyProvideTrackSelectionFactory(module);
  }

  public static TrackSelectionFactory create(ExoPlayerModule module) {
    return new TrackSelectionFactory(module);
  }

  public static TrackSelection.Factory proxyProvideTrackSelectionFactory(ExoPlayerModule instance) {
    // A null selection factory throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSelectionFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
