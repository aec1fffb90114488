/*
 * Fills a ShortConversationActivity in the same way as the long variant. injectMembers calls
 * injectActivity, which fetches one value from each of the five providers. The fragment injectors
 * and the view-model factory go through the shared helpers, and the player and media source
 * factory go through BaseConversationActivityInjector's static setters, so this class holds no
 * setters of its own.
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
 * Its fields and constructor mirror the long conversation injector, so a new dependency added to
 * the base conversation activity must be added in both places.
 */
public final class ShortConversationActivityInjector implements MembersInjector<ShortConversationActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjector;

  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  private final Provider<SimpleExoPlayer> player;

  private final Provider<ExtractorMediaSource.Factory> mediaSourceFactory;

  public ShortConversationActivityInjector(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector, Provider<ViewModelProvider.Factory> viewModelFactory, Provider<SimpleExoPlayer> player, Provider<ExtractorMediaSource.Factory> mediaSourceFactory) {
    this.supportFragmentInjector = supportFragmentInjector;
    this.frameworkFragmentInjector = frameworkFragmentInjector;
    this.viewModelFactory = viewModelFactory;
    this.player = player;
    this.mediaSourceFactory = mediaSourceFactory;
  }

  /**
   * Equivalent to the constructor, but typed as MembersInjector<ShortConversationActivity>.
   */
  public static MembersInjector<ShortConversationActivity> create(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector, Provider<ViewModelProvider.Factory> viewModelFactory, Provider<SimpleExoPlayer> player, Provider<ExtractorMediaSource.Factory> mediaSourceFactory) {
    return new ShortConversationActivityInjector(supportFragmentInjector, frameworkFragmentInjector, viewModelFactory, player, mediaSourceFactory);
  }

  @Override
  public void injectMembers(ShortConversationActivity instance) {
    injectActivity(instance);
  }

  /**
   * Each call queries every provider afresh. Injecting one activity twice replaces all five fields
   * with whatever the providers return the second time.
   */
  public void injectActivity(ShortConversationActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjector.get());
    ActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    // Relies on ShortConversationActivity being a BaseConversationActivity subtype so that the
    // shared setter accepts it; the value ends up in the exoPlayer field reached through that base
    // type.
    BaseConversationActivityInjector.setPlayer(instance, player.get());
    BaseConversationActivityInjector.setMediaSourceFactory(instance, mediaSourceFactory.get());
  }
}
