/*
 * Fills the injected fields of a BaseActivity: two fragment injectors, one for support-library and
 * one for framework fragments, plus a ViewModelProvider.Factory. Providers are stored at
 * construction and resolved only when injectMembers runs, which passes through to injectFields.
 * The two fragment injectors are set through DaggerAppCompatActivity_MembersInjector, so
 * BaseActivity must be a DaggerAppCompatActivity subtype for this to compile. The view model
 * factory is written straight into the activity's factory field.
 */
package com.zalrotia.grapes.mvvmmodule.mvvm.activity;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class ActivityMembersInjector<T extends BaseViewModel> implements
    MembersInjector<BaseActivity<T>> {
  private final Provider<DispatchingAndroidInjector<Fragment>>
      supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>>
          supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>>
          frameworkFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static <T extends BaseViewModel> MembersInjector<BaseActivity<T>> create(
      Provider<DispatchingAndroidInjector<Fragment>>
          supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>>
          frameworkFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ActivityMembersInjector<T>(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BaseActivity<T> instance) {
    injectFields(instance);
  }

  public void injectFields(BaseActivity<T> instance) {
     // Each provider is read once per injection, in this order. A null instance fails with a
     // NullPointerException no later than the factory assignment.
     DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,supportFragmentInjectorProvider.get());
     DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static and provider-free, it assigns the given factory as-is, replacing whatever the field
   * held, and works for any BaseActivity type argument.
   */
  public static <T extends BaseViewModel> void injectViewModelFactory(
      BaseActivity<T> instance, ViewModelProvider.Factory viewModelFactory) {
    instance.factory = viewModelFactory;
  }
}
