/*
 * Creates RegisterActivityVM from nine providers: six go to the constructor and three fill
 * base-class fields afterwards through the setters of BaseMobileMembersInjector. createViewModel
 * resolves the providers in the order written, so every constructor dependency is obtained before
 * commonService, userPreference and gson. create mirrors the constructor, and newInstance builds
 * the object from ready values without the field step.
 */
package com.zalrotia.grapes.usermodule.mvvm.viewmodel.mobile;

import android.app.Application;

import com.google.gson.Gson;

import com.zalrotia.grapes.filecp.storage.UserPreference;
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper;
import com.zalrotia.grapes.usermodule._apis_.arouter.SyncApi;
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi;
import com.zalrotia.grapes.usermodule.api.CommonService;
import com.zalrotia.grapes.wordmodule.api2.StudyPlanApi;
import com.zalrotia.grapes.wordmodule.api2.UserWordDataApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterActivityVMFactory implements Factory<RegisterActivityVM> {
  private final Provider<Application> application;

  private final Provider<NetStatusHelper> networkService;

  private final Provider<StudyPlanApi> wordDao;

  private final Provider<UserWordDataApi> wordSync;

  private final Provider<UserApi> userPrefs;

  private final Provider<SyncApi> userSession;

  private final Provider<CommonService> userApi;

  private final Provider<UserPreference> fileStore;

  private final Provider<Gson> gson;

  /**
   * Keeps the providers unresolved; lookups happen once per createViewModel call.
   */
  public RegisterActivityVMFactory(Provider<Application> application,
      Provider<NetStatusHelper> networkService, Provider<StudyPlanApi> wordDao,
      Provider<UserWordDataApi> wordSync, Provider<UserApi> userPrefs,
      Provider<SyncApi> userSession, Provider<CommonService> userApi,
      Provider<UserPreference> fileStore, Provider<Gson> gson) {
    this.application = application;
    this.networkService = networkService;
    this.wordDao = wordDao;
    this.wordSync = wordSync;
    this.userPrefs = userPrefs;
    this.userSession = userSession;
    this.userApi = userApi;
    this.fileStore = fileStore;
    this.gson = gson;
  }

  @Override
  public RegisterActivityVM get() {
    return createViewModel();
  }

  public RegisterActivityVM createViewModel() {
    // The arguments are positional, so this order has to match the RegisterActivityVM constructor.
    // The constructor runs before the three setter calls below, so on this path it sees none of
    // those fields set.
    RegisterActivityVM instance = new RegisterActivityVM(application.get(), networkService.get(), wordDao.get(), wordSync.get(), userPrefs.get(), userSession.get());
    BaseMobileMembersInjector.setUserApi(instance, userApi.get());
    BaseMobileMembersInjector.setFileStore(instance, fileStore.get());
    BaseMobileMembersInjector.setGson(instance, gson.get());
    return instance;
  }

  public static RegisterActivityVMFactory create(Provider<Application> application,
      Provider<NetStatusHelper> networkService, Provider<StudyPlanApi> wordDao,
      Provider<UserWordDataApi> wordSync, Provider<UserApi> userPrefs,
      Provider<SyncApi> userSession, Provider<CommonService> userApi,
      Provider<UserPreference> fileStore, Provider<Gson> gson) {
    return new RegisterActivityVMFactory(application, networkService, wordDao, wordSync, userPrefs, userSession, userApi, fileStore, gson);
  }

  /**
   * Skips the field step, so the caller must inject through RegisterMembersInjector or the setters
   * before the view model relies on commonService, userPreference or gson.
   */
  public static RegisterActivityVM newInstance(Application application,
      NetStatusHelper networkService, StudyPlanApi wordDao, UserWordDataApi wordSync,
      UserApi userPrefs, SyncApi userSession) {
    return new RegisterActivityVM(application, networkService, wordDao, wordSync, userPrefs, userSession);
  }
}
