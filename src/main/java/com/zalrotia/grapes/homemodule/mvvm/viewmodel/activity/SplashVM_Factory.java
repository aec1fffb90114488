/*
 * Builds SplashVM from an Application, an Observable of DaoSession, a HomeRepository and five
 * module APIs, each supplied through a Provider that is read only when an instance is requested.
 * get() routes through the instance newInstance(), which resolves all eight providers in argument
 * order and constructs a new view model each time. create() and the constructor only keep the
 * providers, and the static newInstance() takes values that are already resolved.
 */
package com.zalrotia.grapes.homemodule.mvvm.viewmodel.activity;

import android.app.Application;

import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession;
import com.zalrotia.grapes.homemodule.repository.HomeRepository;
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi;
import com.zalrotia.grapes.usermodule._apis_.arouter.SyncApi;
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi;
import com.zalrotia.grapes.wordmodule.api2.StudyAlarmApi;
import com.zalrotia.grapes.wordmodule.api2.StudyTaskManagerApi;

import dagger.internal.Factory;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class SplashVM_Factory implements Factory<SplashVM> {
  private final Provider<Application> application;

  /**
   * Yields the Observable itself, not a DaoSession; this factory never subscribes to it and only
   * passes the stream on.
   */
  private final Provider<Observable<DaoSession>> recordDaoObservable;

  private final Provider<HomeRepository> homeRepository;

  private final Provider<StudyAlarmApi> wordRepository;

  private final Provider<StudyTaskManagerApi> wordCache;

  /**
   * Named userRepository but typed GradeApi; wordCache above is likewise a StudyTaskManagerApi.
   */
  private final Provider<GradeApi> userRepository;

  private final Provider<UserApi> userService;

  private final Provider<SyncApi> userConfigApi;

  public SplashVM_Factory(Provider<Application> application,
      Provider<Observable<DaoSession>> recordDaoObservable,
      Provider<HomeRepository> homeRepository, Provider<StudyAlarmApi> wordRepository,
      Provider<StudyTaskManagerApi> wordCache, Provider<GradeApi> userRepository,
      Provider<UserApi> userService, Provider<SyncApi> userConfigApi) {
    this.application = application;
    this.recordDaoObservable = recordDaoObservable;
    this.homeRepository = homeRepository;
    this.wordRepository = wordRepository;
    this.wordCache = wordCache;
    this.userRepository = userRepository;
    this.userService = userService;
    this.userConfigApi = userConfigApi;
  }

  @Override
  public SplashVM get() {
    return newInstance();
  }

  public SplashVM newInstance() {
    // Arguments are evaluated left to right, so application is resolved first and userConfigApi
    // last; a failing provider stops construction and leaves later providers uncalled.
    return new SplashVM(application.get(), recordDaoObservable.get(), homeRepository.get(), wordRepository.get(), wordCache.get(), userRepository.get(), userService.get(), userConfigApi.get());
  }

  public static SplashVM_Factory create(Provider<Application> application,
      Provider<Observable<DaoSession>> recordDaoObservable,
      Provider<HomeRepository> homeRepository, Provider<StudyAlarmApi> wordRepository,
      Provider<StudyTaskManagerApi> wordCache, Provider<GradeApi> userRepository,
      Provider<UserApi> userService, Provider<SyncApi> userConfigApi) {
    return new SplashVM_Factory(application, recordDaoObservable, homeRepository, wordRepository, wordCache, userRepository, userService, userConfigApi);
  }

  /**
   * Takes an Observable the caller already obtained, so no provider is involved and the caller
   * decides which stream SplashVM receives.
   */
  public static SplashVM newInstance(Application application,
      Observable<DaoSession> recordDaoObservable, HomeRepository homeRepository,
      StudyAlarmApi wordRepository, StudyTaskManagerApi wordCache, GradeApi userRepository,
      UserApi userService, SyncApi userConfigApi) {
    return new SplashVM(application, recordDaoObservable, homeRepository, wordRepository, wordCache, userRepository, userService, userConfigApi);
  }
}
