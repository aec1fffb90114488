/*
 * Fills the injected fields of a BaseProcessIdleActivity from three providers, for any view model
 * type T that extends BaseProcessIdleActivityVM. Building the injector only stores the providers.
 * injectMembers hands off to injectAll, which calls get() once per provider on each call. It
 * passes the two fragment dispatchers to the dagger.android DaggerAppCompatActivity setters and
 * the view model factory to ActivityMembersInjector.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.activity;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.zalrotia.grapes.mvvmmodule.mvvm.activity.ActivityMembersInjector;
import com.zalrotia.grapes.wordmodule.mvvm.vm.activity.BaseProcessIdleActivityVM;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

/**
 * T only constrains types at compile time and is erased at runtime, so one injector does the same
 * work for every view model subtype.
 */
public final class BaseProcessIdleActivityInjector<T extends BaseProcessIdleActivityVM> implements MembersInjector<BaseProcessIdleActivity<T>> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjector;

  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  /**
   * The providers are kept unresolved and unchecked, so a null one fails only when injectAll calls
   * get().
   */
  public BaseProcessIdleActivityInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory) {
    this.supportFragmentInjector = supportFragmentInjector;
    this.frameworkFragmentInjector = frameworkFragmentInjector;
    this.viewModelFactory = viewModelFactory;
  }

  /**
   * T is inferred at the call site, so the returned injector matches the
   * BaseProcessIdleActivity<T> it will later receive.
   */
  public static <T extends BaseProcessIdleActivityVM> MembersInjector<BaseProcessIdleActivity<T>> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory) {
    return new BaseProcessIdleActivityInjector<T>(
        supportFragmentInjector,
        frameworkFragmentInjector,
        viewModelFactory);
  }

  /**
   * Repeated calls overwrite the fields with the providers' next values.
   */
  @Override
  public void injectMembers(BaseProcessIdleActivity<T> instance) {
    injectAll(instance);
  }

  public void injectAll(BaseProcessIdleActivity<T> instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjector.get());
    // The factory is fetched last, so if this get() throws, both fragment dispatchers have already
    // been assigned.
    ActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
  }
}
