/*
 * Fills the injectable fields of an AboutActivity from three providers held since construction.
 * injectMembers hands off to injectAboutActivity, which first sets the support and framework
 * fragment injectors that DaggerAppCompatActivity declares. It then passes the ViewModel factory
 * to the injectViewModelFactory helper of the mvvmmodule ActivityMembersInjector. No field beyond
 * those three is set here.
 */
package com.zalrotia.grapes.homemodule.mvvm.ui.activitys;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class AboutActivityMembersInjector implements MembersInjector<AboutActivity> {
  /**
   * Each provider is asked for a value on every injection rather than once at construction, so the
   * binding behind it decides whether instances are shared between activities.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AboutActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Returns a fresh injector on each call with the providers in constructor order; nothing is
   * cached between calls.
   */
  public static MembersInjector<AboutActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AboutActivityMembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AboutActivity instance) {
    injectAboutActivity(instance);
  }

  public void injectAboutActivity(AboutActivity instance) {
    // The fragment injectors come first, so they are already in place when the ViewModel factory
    // is handed over.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    com.zalrotia.grapes.mvvmmodule.mvvm.activity.ActivityMembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
  }
}
