/*
 * Builds LoginActivityVM instances from ten injected providers. The constructor, or the static
 * create method, stores the providers. get forwards to createViewModel, which resolves each
 * provider once and passes all ten values into a new view model, giving a fresh instance per call.
 * newInstance builds the view model from dependencies the caller has already resolved, without
 * touching any provider.
 */
package com.zalrotia.grapes.usermodule.mvvm.viewmodel;

import android.app.Application;

import com.zalrotia.grapes.filecp.storage.FileManager;
import com.zalrotia.grapes.filecp.storage.UserPreference;
import com.zalrotia.grapes.homemodule.repository.HomeRepository;
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper;
import com.zalrotia.grapes.usermodule._apis_.arouter.SyncApi;
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi;
import com.zalrotia.grapes.usermodule.api.CommonService;
import com.zalrotia.grapes.wordmodule.api2.StudyPlanApi;
import com.zalrotia.grapes.wordmodule.api2.UserWordDataApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginActivityVMFactory implements Factory {
  private final Provider<Application> application;

  private final Provider<NetStatusHelper> netApi;

  private final Provider<UserPreference> fileRepo;

  private final Provider<CommonService> userApi;

  private final Provider<FileManager> fileHelper;

  private final Provider<HomeRepository> homeRepo;

  /**
   * Go by the types here: wordCache, wordStore, userSession and userPreferences supply
   * StudyPlanApi, UserWordDataApi, UserApi and SyncApi, in that order. The UserPreference comes
   * only from fileRepo.
   */
  private final Provider<StudyPlanApi> wordCache;

  private final Provider<UserWordDataApi> wordStore;

  private final Provider<UserApi> userSession;

  private final Provider<SyncApi> userPreferences;

  public LoginActivityVMFactory(
      Provider<Application> application,
      Provider<NetStatusHelper> netApi,
      Provider<UserPreference> fileRepo,
      Provider<CommonService> userApi,
      Provider<FileManager> fileHelper,
      Provider<HomeRepository> homeRepo,
      Provider<StudyPlanApi> wordCache,
      Provider<UserWordDataApi> wordStore,
      Provider<UserApi> userSession,
      Provider<SyncApi> userPreferences) {
    // No null checks are made, so a null provider surfaces only when createViewModel calls get on
    // it.
    this.application = application;
    this.netApi = netApi;
    this.fileRepo = fileRepo;
    this.userApi = userApi;
    this.fileHelper = fileHelper;
    this.homeRepo = homeRepo;
    this.wordCache = wordCache;
    this.wordStore = wordStore;
    this.userSession = userSession;
    this.userPreferences = userPreferences;
  }

  @Override
  public LoginActivityVM get() {
    return createViewModel();
  }

  public LoginActivityVM createViewModel() {
    // All ten providers are resolved in constructor order on every call, so each provider's
    // scoping decides whether successive view models share an instance. The ten types are
    // distinct, so a reordering would not compile.
    return new LoginActivityVM(application.get(), netApi.get(), fileRepo.get(), userApi.get(), fileHelper.get(), homeRepo.get(), wordCache.get(), wordStore.get(), userSession.get(), userPreferences.get());
  }

  public static LoginActivityVMFactory create(
      Provider<Application> application,
      Provider<NetStatusHelper> netApi,
      Provider<UserPreference> fileRepo,
      Provider<CommonService> userApi,
      Provider<FileManager> fileHelper,
      Provider<HomeRepository> homeRepo,
      Provider<StudyPlanApi> wordCache,
      Provider<UserWordDataApi> wordStore,
      Provider<UserApi> userSession,
      Provider<SyncApi> userPreferences) {
    return new LoginActivityVMFactory(application, netApi, fileRepo, userApi, fileHelper, homeRepo, wordCache, wordStore, userSession, userPreferences);
  }

  /**
   * Bypasses the providers entirely. The caller supplies ten resolved instances in the same order
   * as the constructor.
   */
  public static LoginActivityVM newInstance(Application application, NetStatusHelper netApi,
      UserPreference fileRepo, CommonService userApi, FileManager fileHelper,
      HomeRepository homeRepo, StudyPlanApi wordCache, UserWordDataApi wordStore,
      UserApi userSession, SyncApi userPreferences) {
    return new LoginActivityVM(application, netApi, fileRepo, userApi, fileHelper, homeRepo, wordCache, wordStore, userSession, userPreferences);
  }
}
