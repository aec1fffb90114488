/*
 * Fills the dependency fields of an ExamMockActivity under Dagger's MembersInjector contract. The
 * constructor or create keeps five providers, and injectMembers hands off to injectActivity. That
 * method calls get() once on each provider and passes the results on in a fixed order: first the
 * two fragment injectors to DaggerAppCompatActivity_MembersInjector, then the view-model factory
 * to ActivityMembersInjector, and last the player and media source factory to the two static
 * setters in this class.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.activity;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.ActivityMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class ExamMockActivityInjector implements MembersInjector<ExamMockActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjector;

  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  /**
   * Queried once per injectActivity call; whether repeated calls hand back the same
   * SimpleExoPlayer depends on the binding behind this provider, not on this class.
   */
  private final Provider<SimpleExoPlayer> player;

  private final Provider<ExtractorMediaSource.Factory> mediaSourceFactory;

  public ExamMockActivityInjector(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector, Provider<ViewModelProvider.Factory> viewModelFactory, Provider<SimpleExoPlayer> player, Provider<ExtractorMediaSource.Factory> mediaSourceFactory) {
    this.supportFragmentInjector = supportFragmentInjector;
    this.frameworkFragmentInjector = frameworkFragmentInjector;
    this.viewModelFactory = viewModelFactory;
    this.player = player;
    this.mediaSourceFactory = mediaSourceFactory;
  }

  /**
   * Gives the same result as the constructor, typed as the MembersInjector interface so callers
   * need not name this class.
   */
  public static MembersInjector<ExamMockActivity> create(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector, Provider<ViewModelProvider.Factory> viewModelFactory, Provider<SimpleExoPlayer> player, Provider<ExtractorMediaSource.Factory> mediaSourceFactory) {
    return new ExamMockActivityInjector(supportFragmentInjector, frameworkFragmentInjector, viewModelFactory, player, mediaSourceFactory);
  }

  @Override
  public void injectMembers(ExamMockActivity instance) {
    injectActivity(instance);
  }

  /**
   * Nothing is rolled back if a get() throws. For example, if the player provider fails, the three
   * earlier dependencies are already set, while exoPlayer and dataSource keep whatever they held
   * before.
   */
  public void injectActivity(ExamMockActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjector.get());
    ActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    setPlayer(instance, player.get());
    setMediaSourceFactory(instance, mediaSourceFactory.get());
  }

  /**
   * Static, so it can be applied to an activity without an injector object; it writes the
   * exoPlayer field directly and stores null as-is.
   */
  public static void setPlayer(ExamMockActivity instance, SimpleExoPlayer player) {
    instance.exoPlayer = player;
  }

  /**
   * The media source factory goes into a field named dataSource, with no check on the value.
   */
  public static void setMediaSourceFactory(ExamMockActivity instance,
      ExtractorMediaSource.Factory mediaSourceFactory) {
    instance.dataSource = mediaSourceFactory;
  }
}
