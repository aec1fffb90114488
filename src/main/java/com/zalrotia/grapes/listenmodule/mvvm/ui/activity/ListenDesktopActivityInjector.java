/*
 * Fills a ListenDesktopActivity with four dependencies. injectMembers delegates to injectActivity,
 * which takes one value from each provider in turn. The support and framework fragment injectors
 * go to DaggerAppCompatActivity_MembersInjector, the view-model factory goes to
 * ActivityMembersInjector, and the GradeApi goes to setGradeApi, which writes the activity's
 * gradeApi field.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.activity;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.zalrotia.grapes.mvvmmodule.mvvm.activity.ActivityMembersInjector;
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class ListenDesktopActivityInjector implements MembersInjector<ListenDesktopActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjector;

  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  /**
   * Named userApi, yet it supplies the GradeApi that setGradeApi stores in gradeApi.
   */
  private final Provider<GradeApi> userApi;

  public ListenDesktopActivityInjector(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector, Provider<ViewModelProvider.Factory> viewModelFactory, Provider<GradeApi> userApi) {
    this.supportFragmentInjector = supportFragmentInjector;
    this.frameworkFragmentInjector = frameworkFragmentInjector;
    this.viewModelFactory = viewModelFactory;
    this.userApi = userApi;
  }

  public static MembersInjector<ListenDesktopActivity> create(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector, Provider<ViewModelProvider.Factory> viewModelFactory, Provider<GradeApi> userApi) {
    return new ListenDesktopActivityInjector(supportFragmentInjector, frameworkFragmentInjector, viewModelFactory, userApi);
  }

  @Override
  public void injectMembers(ListenDesktopActivity instance) {
    injectActivity(instance);
  }

  /**
   * A throwing get() ends the sequence there. For example, if the view-model factory provider
   * fails, gradeApi is never assigned.
   */
  public void injectActivity(ListenDesktopActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjector.get());
    ActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    setGradeApi(instance, userApi.get());
  }

  /**
   * Public and static, so it is usable without an injector instance; it assigns the value with no
   * null check and replaces any earlier value.
   */
  public static void setGradeApi(ListenDesktopActivity instance, GradeApi gradeApi) {
    instance.gradeApi = gradeApi;
  }
}
