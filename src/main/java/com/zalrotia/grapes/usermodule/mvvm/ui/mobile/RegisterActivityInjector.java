/*
 * Supplies a RegisterActivity with its fragment dispatchers and ViewModel factory when Dagger
 * injects it. The constructor and create only keep the three Providers. Values are requested from
 * them lazily, inside injectActivity, which injectMembers calls. The writes themselves go through
 * the shared DaggerAppCompatActivity and ActivityMembersInjector helpers, so this class holds no
 * logic beyond fetching and forwarding.
 */
package com.zalrotia.grapes.usermodule.mvvm.ui.mobile;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.zalrotia.grapes.mvvmmodule.mvvm.activity.ActivityMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class RegisterActivityInjector implements MembersInjector<RegisterActivity> {
  /**
   * Kept as Providers so a fresh lookup happens on every injectMembers call rather than once at
   * construction.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector;
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector;
  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  public RegisterActivityInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory) {
    this.supportFragmentInjector = supportFragmentInjector;
    this.frameworkFragmentInjector = frameworkFragmentInjector;
    this.viewModelFactory = viewModelFactory;
  }

  /**
   * Same arguments, in the same order, as the constructor; the result is returned as the
   * MembersInjector interface.
   */
  public static MembersInjector<RegisterActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory) {
    return new RegisterActivityInjector(
        supportFragmentInjector, frameworkFragmentInjector, viewModelFactory);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    injectActivity(instance);
  }

  /**
   * Can be called directly as well as through injectMembers. Each Provider is read exactly once
   * per call, and a failing get() leaves the later fields unset.
   */
  public void injectActivity(RegisterActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjector.get());
    ActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
  }
}
