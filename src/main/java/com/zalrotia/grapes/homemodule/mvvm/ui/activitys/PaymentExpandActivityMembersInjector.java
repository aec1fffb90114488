/*
 * Fills the injectable fields of a PaymentExpandActivity from four providers captured at
 * construction. injectMembers forwards to injectPaymentExpandActivity. That method sets the
 * support and framework fragment injectors through DaggerAppCompatActivity's own injector, hands
 * the ViewModel factory to the mvvmmodule ActivityMembersInjector, and finally stores a UserApi on
 * the activity. The activity's own field is therefore always written after the three delegated
 * ones.
 */
package com.zalrotia.grapes.homemodule.mvvm.ui.activitys;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi;

public final class PaymentExpandActivityMembersInjector implements MembersInjector<PaymentExpandActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Source of the UserApi written to PaymentExpandActivity.userApi; a value is fetched on each
   * injection.
   */
  private final Provider<UserApi> userServiceProvider;

  public PaymentExpandActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserApi> userServiceProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userServiceProvider = userServiceProvider;
  }

  /**
   * Builds a new injector per call with the providers in constructor order; nothing is cached
   * between calls.
   */
  public static MembersInjector<PaymentExpandActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserApi> userServiceProvider) {
    return new PaymentExpandActivityMembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        viewModelFactoryProvider,
        userServiceProvider);
  }

  @Override
  public void injectMembers(PaymentExpandActivity instance) {
    injectPaymentExpandActivity(instance);
  }

  public void injectPaymentExpandActivity(PaymentExpandActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    com.zalrotia.grapes.mvvmmodule.mvvm.activity.ActivityMembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    // Runs last. If the provider throws, the three earlier fields stay set and userApi keeps
    // whatever value it had before.
    setUserApi(instance, userServiceProvider.get());
  }

  /**
   * Direct field assignment requires userApi to be reachable from this package; it performs no
   * null check.
   */
  public static void setUserApi(PaymentExpandActivity instance, UserApi userApi) {
    instance.userApi = userApi;
  }
}
