/*
 * Lets Dagger create ProcessChooseVM objects, holding one provider for the Application and one for
 * the NetStatusHelper. create wraps the two providers in a new factory, get resolves them at call
 * time to build the view model, and newInstance builds it directly from values a caller already
 * has.
 */
package com.zalrotia.grapes.homeworkmodule.mvvm.vm.fragment.process;

import android.app.Application;

import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProcessChooseVMFactory implements Factory<ProcessChooseVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<NetStatusHelper> netcpApiProvider;

  public ProcessChooseVMFactory(Provider<Application> applicationProvider,
      Provider<NetStatusHelper> netcpApiProvider) {
    this.applicationProvider = applicationProvider;
    this.netcpApiProvider = netcpApiProvider;
  }

  @Override
  public ProcessChooseVM get() {
    // No instance is cached here; each get yields a new ProcessChooseVM.
    return new ProcessChooseVM(applicationProvider.get(), netcpApiProvider.get());
  }

  public static ProcessChooseVMFactory create(Provider<Application> applicationProvider,
      Provider<NetStatusHelper> netcpApiProvider) {
    return new ProcessChooseVMFactory(applicationProvider, netcpApiProvider);
  }

  public static ProcessChooseVM newInstance(Application application,
      NetStatusHelper netStatusHelper) {
    return new ProcessChooseVM(application, netStatusHelper);
  }
}
