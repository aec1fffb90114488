/*
 * Builds UserInfoActivityVM objects for Dagger. It holds one javax.inject Provider for each of the
 * thirteen constructor arguments and resolves all of them every time a view model is requested.
 * get hands off to createViewModel, which calls each provider's get and passes the results to the
 * constructor by position. The static create wraps a set of providers in a factory, while
 * newInstance skips providers and takes values that are already resolved.
 */
package com.zalrotia.grapes.usermodule.mvvm.viewmodel;

import android.app.Application;

import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession;
import com.zalrotia.grapes.filecp.storage.FileManager;
import com.zalrotia.grapes.filecp.storage.UserPreference;
import com.zalrotia.grapes.homemodule.repository.HomeRepository;
import com.zalrotia.grapes.listenmodule._apis_.UserListenDataApi;
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper;
import com.zalrotia.grapes.usermodule._apis_.arouter.SyncApi;
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi;
import com.zalrotia.grapes.usermodule.api.CommonService;
import com.zalrotia.grapes.wordmodule.api2.DbHelperApi;
import com.zalrotia.grapes.wordmodule.api2.StudyPlanApi;
import com.zalrotia.grapes.wordmodule.api2.UserWordDataApi;

import dagger.internal.Factory;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class UserInfoActivityVMFactory implements Factory<UserInfoActivityVM> {
  private final Provider<Application> application;

  private final Provider<NetStatusHelper> networkService;

  private final Provider<UserPreference> fileStore;

  /**
   * Yields an Observable rather than a DaoSession, so the view model receives the stream itself
   * and only gets a session once it subscribes.
   */
  private final Provider<Observable<DaoSession>> databaseDao;

  private final Provider<FileManager> fileCache;

  private final Provider<CommonService> userApi;

  private final Provider<DbHelperApi> wordStore;

  private final Provider<StudyPlanApi> wordDao;

  private final Provider<UserWordDataApi> wordSync;

  private final Provider<UserListenDataApi> listenPlayer;

  private final Provider<SyncApi> userSession;

  private final Provider<HomeRepository> homeRepository;

  private final Provider<UserApi> userPrefs;

  /**
   * Only stores the providers and resolves nothing here. Building the factory never touches the
   * dependencies, so a provider that fails will only fail later, inside createViewModel.
   */
  public UserInfoActivityVMFactory(Provider<Application> application,
      Provider<NetStatusHelper> networkService, Provider<UserPreference> fileStore,
      Provider<Observable<DaoSession>> databaseDao, Provider<FileManager> fileCache,
      Provider<CommonService> userApi, Provider<DbHelperApi> wordStore,
      Provider<StudyPlanApi> wordDao, Provider<UserWordDataApi> wordSync,
      Provider<UserListenDataApi> listenPlayer, Provider<SyncApi> userSession,
      Provider<HomeRepository> homeRepository, Provider<UserApi> userPrefs) {
    this.application = application;
    this.networkService = networkService;
    this.fileStore = fileStore;
    this.databaseDao = databaseDao;
    this.fileCache = fileCache;
    this.userApi = userApi;
    this.wordStore = wordStore;
    this.wordDao = wordDao;
    this.wordSync = wordSync;
    this.listenPlayer = listenPlayer;
    this.userSession = userSession;
    this.homeRepository = homeRepository;
    this.userPrefs = userPrefs;
  }

  @Override
  public UserInfoActivityVM get() {
    // Factory contract entry point. It is a thin delegate, so calling createViewModel directly
    // behaves the same way.
    return createViewModel();
  }

  public UserInfoActivityVM createViewModel() {
    // Each call resolves all thirteen providers in argument order and builds a new view model.
    // Whether the dependencies are new or shared depends on what each provider returns. The
    // arguments are positional, so this order must stay in step with the parameter list of the
    // UserInfoActivityVM constructor.
    return new UserInfoActivityVM(application.get(), networkService.get(), fileStore.get(), databaseDao.get(), fileCache.get(), userApi.get(), wordStore.get(), wordDao.get(), wordSync.get(), listenPlayer.get(), userSession.get(), homeRepository.get(), userPrefs.get());
  }

  /**
   * Same as the constructor, taking the providers in the same order.
   */
  public static UserInfoActivityVMFactory create(Provider<Application> application,
      Provider<NetStatusHelper> networkService, Provider<UserPreference> fileStore,
      Provider<Observable<DaoSession>> databaseDao, Provider<FileManager> fileCache,
      Provider<CommonService> userApi, Provider<DbHelperApi> wordStore,
      Provider<StudyPlanApi> wordDao, Provider<UserWordDataApi> wordSync,
      Provider<UserListenDataApi> listenPlayer, Provider<SyncApi> userSession,
      Provider<HomeRepository> homeRepository, Provider<UserApi> userPrefs) {
    return new UserInfoActivityVMFactory(application, networkService, fileStore, databaseDao, fileCache, userApi, wordStore, wordDao, wordSync, listenPlayer, userSession, homeRepository, userPrefs);
  }

  public static UserInfoActivityVM newInstance(Application application,
      NetStatusHelper networkService, UserPreference fileStore,
      Observable<DaoSession> databaseDao, FileManager fileCache, CommonService userApi,
      DbHelperApi wordStore, StudyPlanApi wordDao, UserWordDataApi wordSync,
      UserListenDataApi listenPlayer, SyncApi userSession, HomeRepository homeRepository,
      UserApi userPrefs) {
    // Builds a view model from values already in hand with no provider lookups, for callers that
    // have resolved the dependencies themselves.
    return new UserInfoActivityVM(application, networkService, fileStore, databaseDao, fileCache, userApi, wordStore, wordDao, wordSync, listenPlayer, userSession, homeRepository, userPrefs);
  }
}
