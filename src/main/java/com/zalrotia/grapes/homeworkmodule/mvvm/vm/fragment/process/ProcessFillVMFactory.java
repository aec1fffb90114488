/*
 * Creates ProcessFillVM objects for Dagger from an Application provider and a NetStatusHelper
 * provider. Both providers wait unresolved in the fields until get asks each for a value and
 * passes the pair, Application first, into the view model. newInstance builds one from values that
 * are already at hand.
 */
package com.zalrotia.grapes.homeworkmodule.mvvm.vm.fragment.process;

import android.app.Application;

import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProcessFillVMFactory implements Factory<ProcessFillVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<NetStatusHelper> netcpApiProvider;

  public ProcessFillVMFactory(Provider<Application> applicationProvider,
      Provider<NetStatusHelper> netcpApiProvider) {
    this.applicationProvider = applicationProvider;
    this.netcpApiProvider = netcpApiProvider;
  }

  @Override
  public ProcessFillVM get() {
    // Repeated calls build separate view models.
    return new ProcessFillVM(applicationProvider.get(), netcpApiProvider.get());
  }

  public static ProcessFillVMFactory create(Provider<Application> applicationProvider,
      Provider<NetStatusHelper> netcpApiProvider) {
    return new ProcessFillVMFactory(applicationProvider, netcpApiProvider);
  }

  public static ProcessFillVM newInstance(Application application,
      NetStatusHelper netStatusHelper) {
    return new ProcessFillVM(application, netStatusHelper);
  }
}
