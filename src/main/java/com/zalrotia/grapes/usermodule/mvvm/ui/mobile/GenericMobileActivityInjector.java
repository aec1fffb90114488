/*
 * Injects the same three dependencies as the per-activity injectors, but for any
 * BaseMobileActivity whose view model type T extends BaseMobileActivityVM. Three Providers are
 * stored at construction. Each injectMembers call then reads one value from each and hands it to
 * the shared helpers for the fragment injectors and the ViewModel factory. T only types the
 * activity parameter and is never used in the method bodies.
 */
package com.zalrotia.grapes.usermodule.mvvm.ui.mobile;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.zalrotia.grapes.mvvmmodule.mvvm.activity.ActivityMembersInjector;
import com.zalrotia.grapes.usermodule.mvvm.viewmodel.mobile.BaseMobileActivityVM;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Because of erasure, one runtime class serves every T, so the type argument only matters to the
 * compiler.
 */
public final class GenericMobileActivityInjector<T extends BaseMobileActivityVM> implements MembersInjector<BaseMobileActivity<T>> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector;
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector;
  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  public GenericMobileActivityInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory) {
    this.supportFragmentInjector = supportFragmentInjector;
    this.frameworkFragmentInjector = frameworkFragmentInjector;
    this.viewModelFactory = viewModelFactory;
  }

  /**
   * T is inferred from the assignment target at the call site. The providers are passed straight
   * through to the constructor in the same order.
   */
  public static <T extends BaseMobileActivityVM> MembersInjector<BaseMobileActivity<T>> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory) {
    return new GenericMobileActivityInjector<T>(
        supportFragmentInjector, frameworkFragmentInjector, viewModelFactory);
  }

  @Override
  public void injectMembers(BaseMobileActivity<T> instance) {
    injectActivity(instance);
  }

  /**
   * The support injector, framework injector and ViewModel factory are read from their Providers
   * in that order. An exception from any get() stops the remaining assignments.
   */
  public void injectActivity(BaseMobileActivity<T> instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjector.get());
    ActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
  }
}
