/*
 * Creates MineFragmentVM from an Application, a NetStatusHelper and a UserApi, resolving each
 * stored Provider whenever get() is called. The static newInstance() is the provider-free path for
 * callers that already hold the three objects.
 */
package com.zalrotia.grapes.homemodule.mvvm.viewmodel.fragment;

import android.app.Application;

import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper;
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MineFragmentVM_Factory implements Factory<MineFragmentVM> {
  private final Provider<Application> application;

  private final Provider<NetStatusHelper> netApi;

  private final Provider<UserApi> userService;

  /**
   * Providers are stored without being called, so building this factory creates no dependencies
   * and does no null checks.
   */
  public MineFragmentVM_Factory(Provider<Application> application,
      Provider<NetStatusHelper> netApi, Provider<UserApi> userService) {
    this.application = application;
    this.netApi = netApi;
    this.userService = userService;
  }

  @Override
  public MineFragmentVM get() {
    return newInstance();
  }

  public MineFragmentVM newInstance() {
    // Each call yields a separate view model built from freshly requested dependencies.
    return new MineFragmentVM(application.get(), netApi.get(), userService.get());
  }

  public static MineFragmentVM_Factory create(Provider<Application> application,
      Provider<NetStatusHelper> netApi, Provider<UserApi> userService) {
    return new MineFragmentVM_Factory(application, netApi, userService);
  }

  public static MineFragmentVM newInstance(Application application, NetStatusHelper netApi,
      UserApi userService) {
    return new MineFragmentVM(application, netApi, userService);
  }
}
