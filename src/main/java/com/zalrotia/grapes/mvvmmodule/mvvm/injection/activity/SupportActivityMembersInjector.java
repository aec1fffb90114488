/*
 * Dagger members injector for BaseLayoutActivity that fills in two fragment dispatching injectors,
 * one for support-library fragments and one for framework fragments. injectMembers forwards to
 * injectFragmentInjectors. That method takes a value from each provider and hands it to the
 * DaggerAppCompatActivity_MembersInjector setters, reusing their field assignment for this
 * activity type.
 */
package com.zalrotia.grapes.mvvmmodule.mvvm.injection.activity;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class SupportActivityMembersInjector implements MembersInjector<BaseLayoutActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector;

  public SupportActivityMembersInjector(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector) {
    this.supportFragmentInjector = supportFragmentInjector;
    this.frameworkFragmentInjector = frameworkFragmentInjector;
  }

  public static MembersInjector<BaseLayoutActivity> create(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector) {

    return new SupportActivityMembersInjector(supportFragmentInjector, frameworkFragmentInjector);
  }

  /**
   * The support injector is set before the framework one, and each provider is queried once per
   * call, so a provider without scoping yields fresh instances every injection.
   */
  public void injectFragmentInjectors(BaseLayoutActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjector.get());
  }

  @Override
  public void injectMembers(BaseLayoutActivity me) {
    injectFragmentInjectors(me);
  }


}
