/*
 * Fills the injectable fields of a ProcessActivity from three Dagger providers. It has the same
 * shape as the record-activity injector. The constructor or create keeps the providers.
 * injectMembers delegates to injectActivity, which resolves every provider on each call and writes
 * the values through the DaggerAppCompatActivity and ActivityMembersInjector static setters.
 */
package com.zalrotia.grapes.homeworkmodule.mvvm.ui.activity;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.zalrotia.grapes.mvvmmodule.mvvm.activity.ActivityMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class ProcessActivity_MembersInjector implements MembersInjector<ProcessActivity> {
  /**
   * Dispatcher for support-library fragments that ProcessActivity hosts; ProcessActivity's
   * subcomponent includes fragment modules, so those fragments are injected through this
   * dispatcher.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector;

  /**
   * Dispatcher for platform android.app.Fragment instances, set on the same base class.
   */
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjector;

  /**
   * Provides the factory that ActivityMembersInjector stores on the activity.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  public ProcessActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory) {
    this.supportFragmentInjector = supportFragmentInjector;
    this.frameworkFragmentInjector = frameworkFragmentInjector;
    this.viewModelFactory = viewModelFactory;
  }

  public static MembersInjector<ProcessActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory) {
    return new ProcessActivity_MembersInjector(
        supportFragmentInjector, frameworkFragmentInjector, viewModelFactory);
  }

  @Override
  public void injectMembers(ProcessActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(ProcessActivity instance) {
    // Each get() runs per injection, so a new activity always receives whatever the provider
    // yields at that moment rather than a value cached by this injector.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjector.get());
    ActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
  }
}
