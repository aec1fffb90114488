/*
 * Fills the injectable fields of a SettingActivity using four providers supplied at construction.
 * injectMembers routes to injectSettingActivity, which sets the two fragment injectors declared by
 * DaggerAppCompatActivity. It then passes the ViewModel factory to the mvvmmodule
 * ActivityMembersInjector and writes a SyncApi into the activity. The delegated fields come first
 * and the activity's own field comes last.
 */
package com.zalrotia.grapes.homemodule.mvvm.ui.activitys;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

import com.zalrotia.grapes.usermodule._apis_.arouter.SyncApi;

public final class SettingActivityMembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * The name says settings service, but the value it yields is a SyncApi, stored in
   * SettingActivity.syncApi.
   */
  private final Provider<SyncApi> settingsServiceProvider;

  public SettingActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SyncApi> settingsServiceProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.settingsServiceProvider = settingsServiceProvider;
  }

  public static MembersInjector<SettingActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SyncApi> settingsServiceProvider) {
    return new SettingActivityMembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        viewModelFactoryProvider,
        settingsServiceProvider);
  }

  /**
   * The MembersInjector entry point; it adds nothing beyond injectSettingActivity, so calling
   * either has the same effect.
   */
  @Override
  public void injectMembers(SettingActivity instance) {
    injectSettingActivity(instance);
  }

  public void injectSettingActivity(SettingActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    com.zalrotia.grapes.mvvmmodule.mvvm.activity.ActivityMembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    // Pulled only after the three delegated fields are set, so a failing SyncApi provider leaves
    // those already in place.
    setSyncApi(instance, settingsServiceProvider.get());
  }

  /**
   * Plain field write; syncApi must stay non-private for this package, and null is stored without
   * a check.
   */
  public static void setSyncApi(SettingActivity instance, SyncApi syncApi) {
    instance.syncApi = syncApi;
  }
}
