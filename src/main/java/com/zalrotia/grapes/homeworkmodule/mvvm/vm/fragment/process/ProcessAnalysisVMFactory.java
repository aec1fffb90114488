/*
 * Builds ProcessAnalysisVM instances for Dagger from four providers: the Application, a
 * NetStatusHelper, a CommonService and a UserApi. The constructor and create only store the
 * providers, and no dependency is resolved until get runs. get pulls one value from each provider
 * and passes them to the view model constructor, while newInstance does the same construction from
 * ready-made values.
 */
package com.zalrotia.grapes.homeworkmodule.mvvm.vm.fragment.process;

import android.app.Application;

import com.zalrotia.grapes.homeworkmodule.api.CommonService;
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper;
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProcessAnalysisVMFactory implements Factory<ProcessAnalysisVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<NetStatusHelper> netcpApiProvider;

  private final Provider<CommonService> homeworkApiProvider;

  private final Provider<UserApi> userApiProvider;

  public ProcessAnalysisVMFactory(Provider<Application> applicationProvider,
      Provider<NetStatusHelper> netcpApiProvider, Provider<CommonService> homeworkApiProvider,
      Provider<UserApi> userApiProvider) {
    this.applicationProvider = applicationProvider;
    this.netcpApiProvider = netcpApiProvider;
    this.homeworkApiProvider = homeworkApiProvider;
    this.userApiProvider = userApiProvider;
  }

  @Override
  public ProcessAnalysisVM get() {
    // Each call asks every provider again and builds a new view model, so whether the four
    // dependencies are shared between calls depends on the providers' own scoping.
    return new ProcessAnalysisVM(applicationProvider.get(), netcpApiProvider.get(), homeworkApiProvider.get(), userApiProvider.get());
  }

  public static ProcessAnalysisVMFactory create(Provider<Application> applicationProvider,
      Provider<NetStatusHelper> netcpApiProvider, Provider<CommonService> homeworkApiProvider,
      Provider<UserApi> userApiProvider) {
    return new ProcessAnalysisVMFactory(applicationProvider, netcpApiProvider, homeworkApiProvider, userApiProvider);
  }

  public static ProcessAnalysisVM newInstance(Application application,
      NetStatusHelper netStatusHelper, CommonService mHomeworkApi, UserApi userApi) {
    return new ProcessAnalysisVM(application, netStatusHelper, mHomeworkApi, userApi);
  }
}
