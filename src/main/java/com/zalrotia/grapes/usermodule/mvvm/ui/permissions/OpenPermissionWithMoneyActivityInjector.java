/*
 * Injects an OpenPermissionWithMoneyActivity with the three standard dependencies plus a UserApi,
 * a CommonService and a NetStatusHelper. Six Providers are stored at construction and read once
 * each per injectActivity call. The first three values go through the shared helpers, and the last
 * three through this class's own static setters, which assign the activity's fields directly.
 */
package com.zalrotia.grapes.usermodule.mvvm.ui.permissions;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.zalrotia.grapes.mvvmmodule.mvvm.activity.ActivityMembersInjector;
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper;
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi;
import com.zalrotia.grapes.usermodule.api.CommonService;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class OpenPermissionWithMoneyActivityInjector implements MembersInjector<OpenPermissionWithMoneyActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector;
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector;
  private final Provider<ViewModelProvider.Factory> viewModelFactory;
  /**
   * openApiProvider feeds the activity's userApi field and payApiProvider feeds commonService. The
   * provider names do not match the field names.
   */
  private final Provider<UserApi> openApiProvider;
  private final Provider<CommonService> payApiProvider;
  private final Provider<NetStatusHelper> netApiProvider;

  /**
   * Argument order is view model factory, UserApi, CommonService, NetStatusHelper.
   * RechargeActivityInjector takes its last three in a different order, so callers must match each
   * signature separately.
   */
  public OpenPermissionWithMoneyActivityInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory, Provider<UserApi> openApiProvider,
      Provider<CommonService> payApiProvider,
      Provider<NetStatusHelper> netApiProvider) {
    this.supportFragmentInjector = supportFragmentInjector;
    this.frameworkFragmentInjector = frameworkFragmentInjector;
    this.viewModelFactory = viewModelFactory;
    this.openApiProvider = openApiProvider;
    this.payApiProvider = payApiProvider;
    this.netApiProvider = netApiProvider;
  }

  public static MembersInjector<OpenPermissionWithMoneyActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory, Provider<UserApi> openApiProvider,
      Provider<CommonService> payApiProvider,
      Provider<NetStatusHelper> netApiProvider) {
    return new OpenPermissionWithMoneyActivityInjector(
        supportFragmentInjector, frameworkFragmentInjector, viewModelFactory, openApiProvider, payApiProvider, netApiProvider);
  }

  @Override
  public void injectMembers(OpenPermissionWithMoneyActivity instance) {
    injectActivity(instance);
  }

  /**
   * The standard three are injected first, then the user, payment-service and network-status
   * fields. A failing get() skips every assignment after it.
   */
  public void injectActivity(OpenPermissionWithMoneyActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjector.get());
    ActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    injectOpenApi(instance, openApiProvider.get());
    injectPayApi(instance, payApiProvider.get());
    injectNetApi(instance,netApiProvider.get());
  }

  /**
   * Static so it can be used without an injector instance. The direct assignment compiles only
   * because userApi is visible from this package.
   */
  public static void injectOpenApi(OpenPermissionWithMoneyActivity instance, UserApi openApi) {
    instance.userApi = openApi;
  }
  
  public static void injectPayApi(OpenPermissionWithMoneyActivity instance,CommonService payApi) {
    instance.commonService = payApi;
  }

  /**
   * Plain field write with no checks; a null netApi is stored as null.
   */
  public static void injectNetApi(OpenPermissionWithMoneyActivity instance, NetStatusHelper netApi) {
    instance.netStatusHelper = netApi;
  }
}
