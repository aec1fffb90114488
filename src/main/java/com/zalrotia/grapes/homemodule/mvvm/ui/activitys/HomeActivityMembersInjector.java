/*
 * Fills the injectable fields of a HomeActivity. These are the two fragment injectors from
 * DaggerAppCompatActivity, the ViewModel factory set through the mvvmmodule
 * ActivityMembersInjector, then a UserPreference and a UserApi written straight onto HomeActivity.
 * injectMembers delegates to injectHomeActivity, which pulls one value from each of five providers
 * in that order. The static setters let other code set the two HomeActivity fields alone, without
 * the providers.
 */
package com.zalrotia.grapes.homemodule.mvvm.ui.activitys;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

import com.zalrotia.grapes.filecp.storage.UserPreference;
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi;

public final class HomeActivityMembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Despite the file-manager name, this supplies the UserPreference that lands in
   * HomeActivity.userPreference.
   */
  private final Provider<UserPreference> fileManagerProvider;

  private final Provider<UserApi> userServiceProvider;

  public HomeActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserPreference> fileManagerProvider,
      Provider<UserApi> userServiceProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.userServiceProvider = userServiceProvider;
  }

  public static MembersInjector<HomeActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserPreference> fileManagerProvider,
      Provider<UserApi> userServiceProvider) {
    return new HomeActivityMembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        viewModelFactoryProvider,
        fileManagerProvider,
        userServiceProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    injectHomeActivity(instance);
  }

  public void injectHomeActivity(HomeActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    com.zalrotia.grapes.mvvmmodule.mvvm.activity.ActivityMembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    // The activity's own two fields are set after the three delegated ones. Each get() runs here,
    // so a provider that throws leaves the earlier fields set and the later ones unset.
    setUserPreference(instance, fileManagerProvider.get());
    setUserApi(instance, userServiceProvider.get());
  }

  /**
   * Writes straight to the field, so userPreference must stay visible to this package; making it
   * private breaks compilation here.
   */
  public static void setUserPreference(HomeActivity instance, UserPreference userPreference) {
    instance.userPreference = userPreference;
  }

  /**
   * Same direct write as setUserPreference; there is no null check, so a null UserApi is stored as
   * is.
   */
  public static void setUserApi(HomeActivity instance, UserApi userApi) {
    instance.userApi = userApi;
  }
}
