/*
 * Builds ChooseGradeActivityVM instances from seven injected providers. The constructor, or the
 * static create method that wraps it, stores the providers. Each get call forwards to
 * createViewModel, which asks every provider for its value and builds a fresh view model from the
 * results. newInstance skips the providers and uses dependencies the caller has already resolved.
 */
package com.zalrotia.grapes.usermodule.mvvm.viewmodel;

import android.app.Application;

import com.zalrotia.grapes.filecp.storage.UserPreference;
import com.zalrotia.grapes.homemodule.repository.HomeRepository;
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper;
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi;
import com.zalrotia.grapes.usermodule.api.CommonService;
import com.zalrotia.grapes.wordmodule.api2.DbHelperApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChooseGradeActivityVMFactory implements Factory {
  private final Provider<Application> application;

  private final Provider<NetStatusHelper> netApi;

  private final Provider<UserPreference> fileRepo;

  private final Provider<CommonService> userApi;

  private final Provider<HomeRepository> homeRepo;

  private final Provider<DbHelperApi> wordRepo;

  private final Provider<GradeApi> userModuleApi;

  public ChooseGradeActivityVMFactory(
      Provider<Application> application,
      Provider<NetStatusHelper> netApi,
      Provider<UserPreference> fileRepo,
      Provider<CommonService> userApi,
      Provider<HomeRepository> homeRepo,
      Provider<DbHelperApi> wordRepo,
      Provider<GradeApi> userModuleApi) {
    // Providers are stored without checks, so a null one fails with a NullPointerException only
    // when createViewModel later calls get on it.
    this.application = application;
    this.netApi = netApi;
    this.fileRepo = fileRepo;
    this.userApi = userApi;
    this.homeRepo = homeRepo;
    this.wordRepo = wordRepo;
    this.userModuleApi = userModuleApi;
  }

  @Override
  public ChooseGradeActivityVM get() {
    return createViewModel();
  }

  public ChooseGradeActivityVM createViewModel() {
    // Each provider is asked once per call, so how that provider is scoped decides whether two
    // view models share a dependency. All seven parameter types differ, so an argument out of
    // order would fail to compile.
    return new ChooseGradeActivityVM(application.get(), netApi.get(), fileRepo.get(), userApi.get(), homeRepo.get(), wordRepo.get(), userModuleApi.get());
  }

  public static ChooseGradeActivityVMFactory create(
      Provider<Application> application,
      Provider<NetStatusHelper> netApi,
      Provider<UserPreference> fileRepo,
      Provider<CommonService> userApi,
      Provider<HomeRepository> homeRepo,
      Provider<DbHelperApi> wordRepo,
      Provider<GradeApi> userModuleApi) {
    return new ChooseGradeActivityVMFactory(application, netApi, fileRepo, userApi, homeRepo, wordRepo, userModuleApi);
  }

  public static ChooseGradeActivityVM newInstance(Application application,
      NetStatusHelper netApi, UserPreference fileRepo, CommonService userApi,
      HomeRepository homeRepo, DbHelperApi wordRepo, GradeApi userModuleApi) {
    return new ChooseGradeActivityVM(application, netApi, fileRepo, userApi, homeRepo, wordRepo, userModuleApi);
  }
}
