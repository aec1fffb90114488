/*
 * Fills a LongConversationActivity with the same five dependencies as its conversation base type.
 * injectActivity reads each provider once and sets the fragment injectors and the view-model
 * factory through the shared helpers. It then reuses BaseConversationActivityInjector's static
 * setters for the player and the media source factory instead of defining setters of its own.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.activity.conversation;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.ActivityMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Unlike the base injector this class has no type parameter, because the concrete activity type
 * already fixes T.
 */
public final class LongConversationActivityInjector implements MembersInjector<LongConversationActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjector;

  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  private final Provider<SimpleExoPlayer> player;

  private final Provider<ExtractorMediaSource.Factory> mediaSourceFactory;

  public LongConversationActivityInjector(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector, Provider<ViewModelProvider.Factory> viewModelFactory, Provider<SimpleExoPlayer> player, Provider<ExtractorMediaSource.Factory> mediaSourceFactory) {
    this.supportFragmentInjector = supportFragmentInjector;
    this.frameworkFragmentInjector = frameworkFragmentInjector;
    this.viewModelFactory = viewModelFactory;
    this.player = player;
    this.mediaSourceFactory = mediaSourceFactory;
  }

  /**
   * Returns the interface type; otherwise the same as calling the constructor.
   */
  public static MembersInjector<LongConversationActivity> create(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector, Provider<ViewModelProvider.Factory> viewModelFactory, Provider<SimpleExoPlayer> player, Provider<ExtractorMediaSource.Factory> mediaSourceFactory) {
    return new LongConversationActivityInjector(supportFragmentInjector, frameworkFragmentInjector, viewModelFactory, player, mediaSourceFactory);
  }

  @Override
  public void injectMembers(LongConversationActivity instance) {
    injectActivity(instance);
  }

  /**
   * If the player provider's get() throws, exoPlayer and dataSource keep their previous values,
   * while the two fragment injectors and the view-model factory are already set.
   */
  public void injectActivity(LongConversationActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjector.get());
    ActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    // The base setter accepts this activity only because LongConversationActivity is a
    // BaseConversationActivity, with T inferred from its declaration. The fields written are
    // therefore the ones reached through the base type.
    BaseConversationActivityInjector.setPlayer(instance, player.get());
    BaseConversationActivityInjector.setMediaSourceFactory(instance, mediaSourceFactory.get());
  }
}
