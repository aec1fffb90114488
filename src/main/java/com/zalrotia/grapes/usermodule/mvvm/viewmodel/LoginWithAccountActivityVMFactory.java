/*
 * Builds LoginWithAccountActivityVM instances from eight injected providers. The constructor, or
 * the static create method that wraps it, keeps the providers. get forwards to createViewModel,
 * which resolves each one and hands the values to a new view model, so each call returns a fresh
 * instance. newInstance builds the view model from already-resolved dependencies instead.
 */
package com.zalrotia.grapes.usermodule.mvvm.viewmodel;

import android.app.Application;

import com.zalrotia.grapes.filecp.storage.UserPreference;
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper;
import com.zalrotia.grapes.usermodule._apis_.arouter.SyncApi;
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi;
import com.zalrotia.grapes.usermodule.api.CommonService;
import com.zalrotia.grapes.wordmodule.api2.StudyPlanApi;
import com.zalrotia.grapes.wordmodule.api2.UserWordDataApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginWithAccountActivityVMFactory implements Factory {
  private final Provider<Application> application;

  private final Provider<NetStatusHelper> netApi;

  /**
   * Here CommonService comes before UserPreference, the reverse of the grade and login factories,
   * and every signature below keeps that order.
   */
  private final Provider<CommonService> userApi;

  private final Provider<UserPreference> fileRepo;

  private final Provider<StudyPlanApi> wordCache;

  private final Provider<UserWordDataApi> wordStore;

  /**
   * userSession supplies a UserApi and userPreferences a SyncApi; the UserPreference comes from
   * fileRepo.
   */
  private final Provider<UserApi> userSession;

  private final Provider<SyncApi> userPreferences;

  public LoginWithAccountActivityVMFactory(
      Provider<Application> application,
      Provider<NetStatusHelper> netApi,
      Provider<CommonService> userApi,
      Provider<UserPreference> fileRepo,
      Provider<StudyPlanApi> wordCache,
      Provider<UserWordDataApi> wordStore,
      Provider<UserApi> userSession,
      Provider<SyncApi> userPreferences) {
    this.application = application;
    this.netApi = netApi;
    this.userApi = userApi;
    this.fileRepo = fileRepo;
    this.wordCache = wordCache;
    this.wordStore = wordStore;
    this.userSession = userSession;
    this.userPreferences = userPreferences;
  }

  @Override
  public LoginWithAccountActivityVM get() {
    return createViewModel();
  }

  public LoginWithAccountActivityVM createViewModel() {
    // Each provider is asked once per call, and its scoping decides whether view models share that
    // dependency. The eight parameter types are distinct, so the compiler rejects any misordering.
    return new LoginWithAccountActivityVM(application.get(), netApi.get(), userApi.get(), fileRepo.get(), wordCache.get(), wordStore.get(), userSession.get(), userPreferences.get());
  }

  public static LoginWithAccountActivityVMFactory create(
      Provider<Application> application,
      Provider<NetStatusHelper> netApi,
      Provider<CommonService> userApi,
      Provider<UserPreference> fileRepo,
      Provider<StudyPlanApi> wordCache,
      Provider<UserWordDataApi> wordStore,
      Provider<UserApi> userSession,
      Provider<SyncApi> userPreferences) {
    return new LoginWithAccountActivityVMFactory(application, netApi, userApi, fileRepo, wordCache, wordStore, userSession, userPreferences);
  }

  /**
   * No provider is consulted; the caller passes eight resolved instances in constructor order.
   */
  public static LoginWithAccountActivityVM newInstance(Application application,
      NetStatusHelper netApi, CommonService userApi, UserPreference fileRepo,
      StudyPlanApi wordCache, UserWordDataApi wordStore, UserApi userSession,
      SyncApi userPreferences) {
    return new LoginWithAccountActivityVM(application, netApi, userApi, fileRepo, wordCache, wordStore, userSession, userPreferences);
  }
}
