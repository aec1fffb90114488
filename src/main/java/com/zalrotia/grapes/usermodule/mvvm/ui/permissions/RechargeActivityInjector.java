/*
 * Injects a RechargeActivity with the three standard dependencies plus a CommonService, a
 * NetStatusHelper and a UserApi. Six Providers are kept from construction and read once each
 * inside injectActivity, which injectMembers delegates to. The shared helpers handle the fragment
 * dispatchers and ViewModel factory, and this class's static setters write the remaining fields
 * directly on the activity.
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

public final class RechargeActivityInjector implements MembersInjector<RechargeActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector;
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector;
  private final Provider<ViewModelProvider.Factory> viewModelFactory;
  /**
   * payApiProvider fills commonService and openApiProvider fills userApi. The field names come
   * from the activity, not from these providers.
   */
  private final Provider<CommonService> payApiProvider;
  private final Provider<NetStatusHelper> netApiProvider;
  private final Provider<UserApi> openApiProvider;

  /**
   * Order is view model factory, CommonService, NetStatusHelper, UserApi. This differs from
   * OpenPermissionWithMoneyActivityInjector, so arguments cannot be copied between the two
   * blindly.
   */
  public RechargeActivityInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory, Provider<CommonService> payApiProvider,
      Provider<NetStatusHelper> netApiProvider, Provider<UserApi> openApiProvider) {
    this.supportFragmentInjector = supportFragmentInjector;
    this.frameworkFragmentInjector = frameworkFragmentInjector;
    this.viewModelFactory = viewModelFactory;
    this.payApiProvider = payApiProvider;
    this.netApiProvider = netApiProvider;
    this.openApiProvider = openApiProvider;
  }

  public static MembersInjector<RechargeActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory, Provider<CommonService> payApiProvider,
      Provider<NetStatusHelper> netApiProvider, Provider<UserApi> openApiProvider) {
    return new RechargeActivityInjector(
        supportFragmentInjector, frameworkFragmentInjector, viewModelFactory, payApiProvider, netApiProvider,
        openApiProvider);
  }

  @Override
  public void injectMembers(RechargeActivity instance) {
    injectActivity(instance);
  }

  /**
   * Payment service, network helper and user API are injected after the standard three. A failing
   * get() leaves every later field unassigned.
   */
  public void injectActivity(RechargeActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjector.get());
    ActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    injectPayApi(instance, payApiProvider.get());
    injectNetApi(instance, netApiProvider.get());
    injectOpenApi(instance, openApiProvider.get());
  }

  /**
   * Static and instance-free. The assignment requires commonService to be reachable from this
   * package.
   */
  public static void injectPayApi(RechargeActivity instance,CommonService payApi) {
    instance.commonService = payApi;
  }

  public static void injectNetApi(RechargeActivity instance, NetStatusHelper netApi) {
    instance.netStatusHelper = netApi;
  }

  /**
   * Stores the given UserApi as is, including null.
   */
  public static void injectOpenApi(RechargeActivity instance, UserApi openApi) {
    instance.userApi = openApi;
  }
}
