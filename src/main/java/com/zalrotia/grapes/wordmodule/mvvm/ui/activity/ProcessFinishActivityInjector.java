/*
 * Fills the injected fields of ProcessFinishActivity from three providers. Building the injector
 * only stores the providers. injectMembers hands off to injectAll, which calls get() once per
 * provider on each call. It gives the two fragment dispatchers to the dagger.android
 * DaggerAppCompatActivity setters and the view model factory to ActivityMembersInjector.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.activity;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.zalrotia.grapes.mvvmmodule.mvvm.activity.ActivityMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class ProcessFinishActivityInjector implements MembersInjector<ProcessFinishActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjector;

  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  /**
   * Stores the providers unresolved and unchecked, so a null provider fails only when injectAll
   * calls get().
   */
  public ProcessFinishActivityInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory) {
    this.supportFragmentInjector = supportFragmentInjector;
    this.frameworkFragmentInjector = frameworkFragmentInjector;
    this.viewModelFactory = viewModelFactory;
  }

  /**
   * Gives the same result as the constructor but is typed as the MembersInjector interface.
   */
  public static MembersInjector<ProcessFinishActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory) {
    return new ProcessFinishActivityInjector(
        supportFragmentInjector,
        frameworkFragmentInjector,
        viewModelFactory);
  }

  /**
   * Running this twice on one activity overwrites its fields with the providers' next values.
   */
  @Override
  public void injectMembers(ProcessFinishActivity instance) {
    injectAll(instance);
  }

  public void injectAll(ProcessFinishActivity instance) {
    // Compiles only because ProcessFinishActivity is a DaggerAppCompatActivity subtype.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjector.get());
    // The factory is fetched last, so if this get() throws, both dispatchers are already set.
    ActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
  }
}
