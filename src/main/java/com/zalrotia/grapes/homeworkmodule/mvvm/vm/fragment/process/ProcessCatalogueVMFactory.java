/*
 * Supplies ProcessCatalogueVM instances to Dagger from an Application provider and a
 * NetStatusHelper provider. Construction is deferred: the providers are only stored until get
 * resolves both and builds the view model, while newInstance takes already resolved values.
 */
package com.zalrotia.grapes.homeworkmodule.mvvm.vm.fragment.process;

import android.app.Application;

import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProcessCatalogueVMFactory implements Factory<ProcessCatalogueVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<NetStatusHelper> netcpApiProvider;

  public ProcessCatalogueVMFactory(Provider<Application> applicationProvider,
      Provider<NetStatusHelper> netcpApiProvider) {
    this.applicationProvider = applicationProvider;
    this.netcpApiProvider = netcpApiProvider;
  }

  @Override
  public ProcessCatalogueVM get() {
    // Application is resolved before NetStatusHelper, matching the constructor's parameter order,
    // and a fresh view model results from every call.
    return new ProcessCatalogueVM(applicationProvider.get(), netcpApiProvider.get());
  }

  public static ProcessCatalogueVMFactory create(Provider<Application> applicationProvider,
      Provider<NetStatusHelper> netcpApiProvider) {
    return new ProcessCatalogueVMFactory(applicationProvider, netcpApiProvider);
  }

  public static ProcessCatalogueVM newInstance(Application application,
      NetStatusHelper netStatusHelper) {
    return new ProcessCatalogueVM(application, netStatusHelper);
  }
}
