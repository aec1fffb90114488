/*
 * Fills the injected fields of ProcessActivity from four providers. Building the injector only
 * stores the providers. injectMembers hands off to injectAll, which calls get() once per provider
 * on each call. It sets the two fragment dispatchers through dagger.android, passes the view model
 * factory to ActivityMembersInjector, and finally assigns the media player through the static
 * setter below.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.activity;

import android.arch.lifecycle.ViewModelProvider;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;

import com.zalrotia.grapes.mvvmmodule.mvvm.activity.ActivityMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class ProcessActivityInjector implements MembersInjector<ProcessActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjector;

  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  /**
   * get() runs once per injectAll call, so each injection takes one MediaPlayer from this
   * provider; whether that player is new or shared depends on how the provider is bound.
   */
  private final Provider<MediaPlayer> mediaPlayerProvider;

  /**
   * Stores the providers unresolved and unchecked, so a null one fails only when injectAll calls
   * get().
   */
  public ProcessActivityInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<MediaPlayer> mediaPlayerProvider) {
    this.supportFragmentInjector = supportFragmentInjector;
    this.frameworkFragmentInjector = frameworkFragmentInjector;
    this.viewModelFactory = viewModelFactory;
    this.mediaPlayerProvider = mediaPlayerProvider;
  }

  /**
   * Gives the same result as the constructor but is typed as the MembersInjector interface.
   */
  public static MembersInjector<ProcessActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<MediaPlayer> mediaPlayerProvider) {
    return new ProcessActivityInjector(
        supportFragmentInjector,
        frameworkFragmentInjector,
        viewModelFactory,
        mediaPlayerProvider);
  }

  /**
   * Calling this again replaces the activity's mediaPlayer reference with the provider's next
   * value, without releasing the old player.
   */
  @Override
  public void injectMembers(ProcessActivity instance) {
    injectAll(instance);
  }

  public void injectAll(ProcessActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjector.get());
    ActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    // The player is fetched last, so if any earlier get() throws, mediaPlayer stays unassigned.
    injectMediaPlayer(instance, mediaPlayerProvider.get());
  }

  /**
   * Assigns mediaPlayer directly, so the field must stay visible within this package; because it
   * is public and static, it can also set a player without a provider.
   */
  public static void injectMediaPlayer(ProcessActivity instance, MediaPlayer mediaPlayer) {
    instance.mediaPlayer = mediaPlayer;
  }
}
