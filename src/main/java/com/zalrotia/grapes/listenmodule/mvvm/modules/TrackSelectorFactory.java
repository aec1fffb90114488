/*
 * Builds the TrackSelector binding in two steps. A TrackSelection.Factory is taken from its
 * provider and handed to ExoPlayerModule.provideTrackSelector. The resulting TrackSelector is the
 * type that ExoPlayerFactory2 takes when it creates the player.
 */
package com.zalrotia.grapes.listenmodule.mvvm.modules;

import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TrackSelectorFactory implements Factory<TrackSelector> {
  private final ExoPlayerModule module;

  // This provider holds the factory type that TrackSelectionFactory supplies, and it is queried
  // once per get call.
  private final Provider<TrackSelection.Factory> selectionFactoryProvider;

  public TrackSelectorFactory(ExoPlayerModule module,
      Provider<TrackSelection.Factory> selectionFactoryProvider) {
    this.module = module;
    this.selectionFactoryProvider = selectionFactoryProvider;
  }

  @Override
  public TrackSelector get() {
    // The selection factory is resolved before the module is called, because provideTrackSelector
    // needs it as its only argument.
    return proxyProvideTrackSelector(module, selectionFactoryProvider.get());
  }

  public static TrackSelectorFactory create(ExoPlayerModule module,
      Provider<TrackSelection.Factory> selectionFactoryProvider) {
    return new TrackSelectorFactory(module, selectionFactoryProvider);
  }

  public static TrackSelector proxyProvideTrackSelector(ExoPlayerModule instance,
      TrackSelection.Factory factory) {
    // A null selector throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTrackSelector(factory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
