/*
 * Injects the generic conversation activity base type, parameterised by a BaseConversationVM
 * subtype T, with fragment injectors, a view-model factory, a SimpleExoPlayer and an
 * ExtractorMediaSource factory. injectMembers hands off to injectActivity, which calls each
 * provider once and writes the results in order. The long and short conversation injectors also
 * call this class's two static setters, so changing their signatures affects both of those
 * classes.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.activity.conversation;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.zalrotia.grapes.listenmodule.mvvm.vm.activity.BaseConversationVM;
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.ActivityMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

/**
 * T only fixes the activity type accepted; no method here reads or touches the view model itself.
 */
public final class BaseConversationActivityInjector<T extends BaseConversationVM> implements MembersInjector<BaseConversationActivity<T>> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjector;

  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  private final Provider<SimpleExoPlayer> player;

  private final Provider<ExtractorMediaSource.Factory> mediaSourceFactory;

  public BaseConversationActivityInjector(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector, Provider<ViewModelProvider.Factory> viewModelFactory, Provider<SimpleExoPlayer> player, Provider<ExtractorMediaSource.Factory> mediaSourceFactory) {
    this.supportFragmentInjector = supportFragmentInjector;
    this.frameworkFragmentInjector = frameworkFragmentInjector;
    this.viewModelFactory = viewModelFactory;
    this.player = player;
    this.mediaSourceFactory = mediaSourceFactory;
  }

  /**
   * T is inferred at the call site, and the returned injector accepts only
   * BaseConversationActivity<T> for that T.
   */
  public static <T extends BaseConversationVM> MembersInjector<BaseConversationActivity<T>> create(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector, Provider<ViewModelProvider.Factory> viewModelFactory, Provider<SimpleExoPlayer> player, Provider<ExtractorMediaSource.Factory> mediaSourceFactory) {
    return new BaseConversationActivityInjector<T>(supportFragmentInjector, frameworkFragmentInjector, viewModelFactory, player, mediaSourceFactory);
  }

  @Override
  public void injectMembers(BaseConversationActivity<T> instance) {
    injectActivity(instance);
  }

  /**
   * Uses the same order as the other injectors: base fields first, then the player, then the media
   * source factory.
   */
  public void injectActivity(BaseConversationActivity<T> instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjector.get());
    ActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    setPlayer(instance, player.get());
    setMediaSourceFactory(instance, mediaSourceFactory.get());
  }

  /**
   * Takes the activity as BaseConversationActivity<T>, so an instance of any subclass can be
   * passed. The player is stored in exoPlayer without a null check.
   */
  public static <T extends BaseConversationVM> void setPlayer(BaseConversationActivity<T> instance,
      SimpleExoPlayer player) {
    instance.exoPlayer = player;
  }

  /**
   * Stores the factory in dataSource; a later call replaces the earlier value.
   */
  public static <T extends BaseConversationVM> void setMediaSourceFactory(
      BaseConversationActivity<T> instance, ExtractorMediaSource.Factory mediaSourceFactory) {
    instance.dataSource = mediaSourceFactory;
  }
}
