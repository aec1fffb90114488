/*
 * Builds AboutActivityVM from an Application and a NetStatusHelper, each held as a Provider and
 * resolved only when an instance is requested. get() and the instance newInstance() go through the
 * providers, while the static newInstance() skips them and takes values the caller already holds.
 */
package com.zalrotia.grapes.homemodule.mvvm.viewmodel.activity;

import android.app.Application;

import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutActivityVM_Factory implements Factory<AboutActivityVM> {
  private final Provider<Application> application;

  private final Provider<NetStatusHelper> netApi;

  public AboutActivityVM_Factory(Provider<Application> application,
      Provider<NetStatusHelper> netApi) {
    this.application = application;
    this.netApi = netApi;
  }

  @Override
  public AboutActivityVM get() {
    return newInstance();
  }

  /**
   * Each call asks both providers again and returns a new view model, so nothing is cached in this
   * factory.
   */
  public AboutActivityVM newInstance() {
    return new AboutActivityVM(application.get(), netApi.get());
  }

  public static AboutActivityVM_Factory create(Provider<Application> application,
      Provider<NetStatusHelper> netApi) {
    return new AboutActivityVM_Factory(application, netApi);
  }

  public static AboutActivityVM newInstance(Application application, NetStatusHelper netApi) {
    return new AboutActivityVM(application, netApi);
  }
}
