/*
 * Builds ListenDesktopVM objects from two stored providers, an Application and a NetStatusHelper.
 * get resolves both on every call and passes them to newInstance, which calls the view model
 * constructor. create wraps the constructor, and newInstance accepts already-resolved values.
 */
package com.zalrotia.grapes.listenmodule.mvvm.vm.activity;

import android.app.Application;

import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListenDesktopVMFactory implements Factory<ListenDesktopVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<NetStatusHelper> netCpApiProvider;

  public ListenDesktopVMFactory(Provider<Application> applicationProvider,
      Provider<NetStatusHelper> netCpApiProvider) {
    this.applicationProvider = applicationProvider;
    this.netCpApiProvider = netCpApiProvider;
  }

  @Override
  public ListenDesktopVM get() {
    // The Application provider is queried first. Each call yields a new ListenDesktopVM.
    return newInstance(applicationProvider.get(), netCpApiProvider.get());
  }

  public static ListenDesktopVMFactory create(Provider<Application> applicationProvider,
      Provider<NetStatusHelper> netCpApiProvider) {
    return new ListenDesktopVMFactory(applicationProvider, netCpApiProvider);
  }

  public static ListenDesktopVM newInstance(Application application, NetStatusHelper netCpApi) {
    return new ListenDesktopVM(application, netCpApi);
  }
}
