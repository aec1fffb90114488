/*
 * Gives an OpenPermissionWithZmdDialogActivity its two fragment dispatchers and its ViewModel
 * factory during Dagger injection. Construction only records the three Providers. Each
 * injectMembers call forwards to injectActivity, which reads every Provider once and passes the
 * values to the shared helpers. The activity receives no other fields from this class.
 */
package com.zalrotia.grapes.usermodule.mvvm.ui.permissions;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.zalrotia.grapes.mvvmmodule.mvvm.activity.ActivityMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class OpenPermissionWithZmdDialogActivityInjector implements MembersInjector<OpenPermissionWithZmdDialogActivity> {
  /**
   * Providers rather than instances, so resolution is deferred until an activity is actually
   * injected.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector;
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector;
  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  public OpenPermissionWithZmdDialogActivityInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory) {
    this.supportFragmentInjector = supportFragmentInjector;
    this.frameworkFragmentInjector = frameworkFragmentInjector;
    this.viewModelFactory = viewModelFactory;
  }

  /**
   * Thin static wrapper over the constructor with identical parameter order.
   */
  public static MembersInjector<OpenPermissionWithZmdDialogActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory) {
    return new OpenPermissionWithZmdDialogActivityInjector(
        supportFragmentInjector, frameworkFragmentInjector, viewModelFactory);
  }

  @Override
  public void injectMembers(OpenPermissionWithZmdDialogActivity instance) {
    injectActivity(instance);
  }

  /**
   * Order is support dispatcher, framework dispatcher, then ViewModel factory. If one get()
   * throws, the fields after it remain unset.
   */
  public void injectActivity(OpenPermissionWithZmdDialogActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjector.get());
    ActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
  }
}
