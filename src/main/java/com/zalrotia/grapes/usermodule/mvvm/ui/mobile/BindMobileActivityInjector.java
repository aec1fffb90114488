/*
 * Fills the dependency fields of a BindMobileActivity through Dagger's MembersInjector contract.
 * The constructor and create only store three Providers, and nothing is resolved until
 * injectMembers runs and delegates to injectActivity. That method pulls one value from each
 * Provider and passes it to shared helpers, which set the support-fragment injector, the
 * framework-fragment injector and the ViewModel factory on the activity.
 */
package com.zalrotia.grapes.usermodule.mvvm.ui.mobile;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.zalrotia.grapes.mvvmmodule.mvvm.activity.ActivityMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class BindMobileActivityInjector implements MembersInjector<BindMobileActivity> {
  /**
   * Providers are stored instead of values, so each injection asks the graph again. The two
   * dispatchers differ only in which Fragment class, support or framework, they serve.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector;
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector;
  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  public BindMobileActivityInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory) {
    this.supportFragmentInjector = supportFragmentInjector;
    this.frameworkFragmentInjector = frameworkFragmentInjector;
    this.viewModelFactory = viewModelFactory;
  }

  /**
   * Static factory equivalent to the constructor, typed as the interface so callers depend only on
   * MembersInjector.
   */
  public static MembersInjector<BindMobileActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory) {
    return new BindMobileActivityInjector(
        supportFragmentInjector, frameworkFragmentInjector, viewModelFactory);
  }

  @Override
  public void injectMembers(BindMobileActivity instance) {
    injectActivity(instance);
  }

  /**
   * Each get() is called here once per injection, in this order. If a Provider throws, the fields
   * already written stay set and the later ones are left untouched.
   */
  public void injectActivity(BindMobileActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjector.get());
    ActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
  }
}
