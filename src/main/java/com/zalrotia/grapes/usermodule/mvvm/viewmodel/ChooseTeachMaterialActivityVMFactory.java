/*
 * Builds ChooseTeachMaterialActivityVM instances from eight injected providers. The constructor,
 * or the static create method that wraps it, stores them. get forwards to createViewModel, which
 * resolves each provider once and passes the values into a new view model, so each call returns a
 * fresh instance. newInstance takes already-resolved dependencies and bypasses the providers.
 */
package com.zalrotia.grapes.usermodule.mvvm.viewmodel;

import android.app.Application;

import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession;
import com.zalrotia.grapes.filecp.storage.UserPreference;
import com.zalrotia.grapes.homemodule.repository.HomeRepository;
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper;
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi;
import com.zalrotia.grapes.usermodule.api.CommonService;
import com.zalrotia.grapes.wordmodule.api2.DbHelperApi;

import dagger.internal.Factory;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class ChooseTeachMaterialActivityVMFactory implements Factory {
  private final Provider<Application> application;

  private final Provider<NetStatusHelper> netApi;

  private final Provider<UserPreference> fileRepo;

  /**
   * Yields an Observable rather than a DaoSession. The factory hands the Observable itself to the
   * view model, and the session is obtained by whatever subscribes to it.
   */
  private final Provider<Observable<DaoSession>> localDao;

  private final Provider<CommonService> userApi;

  private final Provider<HomeRepository> homeRepo;

  private final Provider<DbHelperApi> wordRepo;

  private final Provider<GradeApi> userModuleApi;

  public ChooseTeachMaterialActivityVMFactory(
      Provider<Application> application,
      Provider<NetStatusHelper> netApi,
      Provider<UserPreference> fileRepo,
      Provider<Observable<DaoSession>> localDao,
      Provider<CommonService> userApi,
      Provider<HomeRepository> homeRepo,
      Provider<DbHelperApi> wordRepo,
      Provider<GradeApi> userModuleApi) {
    this.application = application;
    this.netApi = netApi;
    this.fileRepo = fileRepo;
    // Stored without null checks like the other providers, so a missing one fails only when
    // createViewModel calls get.
    this.localDao = localDao;
    this.userApi = userApi;
    this.homeRepo = homeRepo;
    this.wordRepo = wordRepo;
    this.userModuleApi = userModuleApi;
  }

  @Override
  public ChooseTeachMaterialActivityVM get() {
    return createViewModel();
  }

  public ChooseTeachMaterialActivityVM createViewModel() {
    // Argument order mirrors the view model constructor, with the Observable fourth, between
    // fileRepo and userApi. Every parameter type is distinct, so a misordering would not compile.
    // Provider scoping decides whether successive view models share dependencies.
    return new ChooseTeachMaterialActivityVM(application.get(), netApi.get(), fileRepo.get(), localDao.get(), userApi.get(), homeRepo.get(), wordRepo.get(), userModuleApi.get());
  }

  public static ChooseTeachMaterialActivityVMFactory create(
      Provider<Application> application,
      Provider<NetStatusHelper> netApi,
      Provider<UserPreference> fileRepo,
      Provider<Observable<DaoSession>> localDao,
      Provider<CommonService> userApi,
      Provider<HomeRepository> homeRepo,
      Provider<DbHelperApi> wordRepo,
      Provider<GradeApi> userModuleApi) {
    return new ChooseTeachMaterialActivityVMFactory(application, netApi, fileRepo, localDao, userApi, homeRepo, wordRepo, userModuleApi);
  }

  public static ChooseTeachMaterialActivityVM newInstance(Application application,
      NetStatusHelper netApi, UserPreference fileRepo, Observable<DaoSession> localDao,
      CommonService userApi, HomeRepository homeRepo, DbHelperApi wordRepo,
      GradeApi userModuleApi) {
    // No provider is consulted here, so the caller controls exactly which instances the view model
    // receives, including the Observable.
    return new ChooseTeachMaterialActivityVM(application, netApi, fileRepo, localDao, userApi, homeRepo, wordRepo, userModuleApi);
  }
}
