/*
 * Produces ProcessConclusionVM instances for Dagger, combining an Application, a NetStatusHelper
 * and a HomeworkApi. The three providers are captured by the constructor or create and left
 * untouched until get. get resolves each provider once per call and hands the values to the view
 * model in constructor order, while newInstance skips the providers and builds from supplied
 * values.
 */
package com.zalrotia.grapes.homeworkmodule.mvvm.vm.fragment.process;

import android.app.Application;

import com.zalrotia.grapes.homeworkmodule._apis_.HomeworkApi;
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProcessConclusionVMFactory implements Factory<ProcessConclusionVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<NetStatusHelper> netcpApiProvider;

  /**
   * Typed as HomeworkApi, unlike the CommonService that ProcessAnalysisVMFactory injects.
   */
  private final Provider<HomeworkApi> homeworkServiceProvider;

  public ProcessConclusionVMFactory(Provider<Application> applicationProvider,
      Provider<NetStatusHelper> netcpApiProvider, Provider<HomeworkApi> homeworkServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.netcpApiProvider = netcpApiProvider;
    this.homeworkServiceProvider = homeworkServiceProvider;
  }

  @Override
  public ProcessConclusionVM get() {
    // Builds a new view model on every call.
    return new ProcessConclusionVM(applicationProvider.get(), netcpApiProvider.get(), homeworkServiceProvider.get());
  }

  public static ProcessConclusionVMFactory create(Provider<Application> applicationProvider,
      Provider<NetStatusHelper> netcpApiProvider, Provider<HomeworkApi> homeworkServiceProvider) {
    return new ProcessConclusionVMFactory(applicationProvider, netcpApiProvider, homeworkServiceProvider);
  }

  public static ProcessConclusionVM newInstance(Application application,
      NetStatusHelper netStatusHelper, HomeworkApi homeworkService) {
    return new ProcessConclusionVM(application, netStatusHelper, homeworkService);
  }
}
