/*
 * Creates PaymentExpandActivityVM from an Application, a NetStatusHelper and a UserApi, keeping
 * one Provider per dependency and resolving all three afresh for each instance built. create() and
 * the constructor only capture the providers, and the static newInstance() bypasses them.
 */
package com.zalrotia.grapes.homemodule.mvvm.viewmodel.activity;

import android.app.Application;

import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper;
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentExpandActivityVM_Factory implements Factory<PaymentExpandActivityVM> {
  private final Provider<Application> application;

  private final Provider<NetStatusHelper> netApi;

  private final Provider<UserApi> userService;

  public PaymentExpandActivityVM_Factory(Provider<Application> application,
      Provider<NetStatusHelper> netApi, Provider<UserApi> userService) {
    this.application = application;
    this.netApi = netApi;
    this.userService = userService;
  }

  @Override
  public PaymentExpandActivityVM get() {
    return newInstance();
  }

  public PaymentExpandActivityVM newInstance() {
    // No caching happens here: two get() calls build two view models, and whether they share one
    // UserApi depends on what its provider returns.
    return new PaymentExpandActivityVM(application.get(), netApi.get(), userService.get());
  }

  public static PaymentExpandActivityVM_Factory create(Provider<Application> application,
      Provider<NetStatusHelper> netApi, Provider<UserApi> userService) {
    return new PaymentExpandActivityVM_Factory(application, netApi, userService);
  }

  public static PaymentExpandActivityVM newInstance(Application application,
      NetStatusHelper netApi, UserApi userService) {
    return new PaymentExpandActivityVM(application, netApi, userService);
  }
}
