/*
 * Builds HomeworkRepository instances for Dagger from seven providers covering the CommonService,
 * UserApi, Gson, a HomeworkFactory store, a DbHelperApi, an observable DaoSession source and
 * WorkManager. The constructor and create merely keep the providers. get resolves all seven at
 * call time and feeds them to the repository constructor in a fixed positional order, while
 * newInstance performs the same construction from supplied values. Nothing is cached, so each get
 * yields a new repository.
 */
package com.zalrotia.grapes.homeworkmodule.util;

import androidx.work.WorkManager;

import com.google.gson.Gson;
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession;
import com.zalrotia.grapes.homeworkmodule.api.CommonService;
import com.zalrotia.grapes.homeworkmodule.cache.HomeworkFactory;
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi;
import com.zalrotia.grapes.wordmodule.api2.DbHelperApi;

import dagger.internal.Factory;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class HomeworkRepositoryFactory implements Factory<HomeworkRepository> {
  private final Provider<CommonService> homeworkApiProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<HomeworkFactory> homeworkStoreProvider;

  private final Provider<DbHelperApi> wordRepositoryProvider;

  /**
   * The provider yields an Observable of DaoSession rather than a session, so the repository
   * receives the stream itself and any session reaches it only through that stream.
   */
  private final Provider<Observable<DaoSession>> homeworkDaoProvider;

  private final Provider<WorkManager> workManagerProvider;

  public HomeworkRepositoryFactory(Provider<CommonService> homeworkApiProvider,
      Provider<UserApi> userApiProvider, Provider<Gson> gsonProvider,
      Provider<HomeworkFactory> homeworkStoreProvider,
      Provider<DbHelperApi> wordRepositoryProvider,
      Provider<Observable<DaoSession>> homeworkDaoProvider, Provider<WorkManager> workManagerProvider) {
    this.homeworkApiProvider = homeworkApiProvider;
    this.userApiProvider = userApiProvider;
    this.gsonProvider = gsonProvider;
    this.homeworkStoreProvider = homeworkStoreProvider;
    this.wordRepositoryProvider = wordRepositoryProvider;
    this.homeworkDaoProvider = homeworkDaoProvider;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public HomeworkRepository get() {
    // Resolution follows argument order, calling each provider's get once per repository built.
    return new HomeworkRepository(homeworkApiProvider.get(), userApiProvider.get(), gsonProvider.get(), homeworkStoreProvider.get(), wordRepositoryProvider.get(), homeworkDaoProvider.get(), workManagerProvider.get());
  }

  public static HomeworkRepositoryFactory create(Provider<CommonService> homeworkApiProvider,
      Provider<UserApi> userApiProvider, Provider<Gson> gsonProvider,
      Provider<HomeworkFactory> homeworkStoreProvider,
      Provider<DbHelperApi> wordRepositoryProvider,
      Provider<Observable<DaoSession>> homeworkDaoProvider, Provider<WorkManager> workManagerProvider) {
    return new HomeworkRepositoryFactory(homeworkApiProvider, userApiProvider, gsonProvider, homeworkStoreProvider, wordRepositoryProvider, homeworkDaoProvider, workManagerProvider);
  }

  /**
   * Needs no providers: each argument goes straight to the repository constructor in the same
   * position as in get.
   */
  public static HomeworkRepository newInstance(CommonService mHomeworkApi, UserApi mUserApi,
      Gson mGson, HomeworkFactory mHomeworkStore, DbHelperApi wordRepository,
      Observable<DaoSession> mHomeworkDaoFactory, WorkManager workManager) {
    return new HomeworkRepository(mHomeworkApi, mUserApi, mGson, mHomeworkStore, wordRepository, mHomeworkDaoFactory, workManager);
  }
}
