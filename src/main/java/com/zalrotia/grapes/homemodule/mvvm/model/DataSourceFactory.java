/*
 * Produces HomeFragmentModel instances for Dagger's Factory contract from five providers: a
 * DaoSession stream, three word-module APIs and the homework API. get hands off to
 * createDataSource, which resolves each provider once per call and constructs a fresh model. No
 * state is kept beyond the providers. The static create overloads either wrap providers in a new
 * factory or build a model directly from values.
 */
package com.zalrotia.grapes.homemodule.mvvm.model;

import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession;
import com.zalrotia.grapes.homeworkmodule._apis_.HomeworkApi;
import com.zalrotia.grapes.wordmodule.api2.DbHelperApi;
import com.zalrotia.grapes.wordmodule.api2.StudyTaskManagerApi;
import com.zalrotia.grapes.wordmodule.api2.UserWordDataApi;

import dagger.internal.Factory;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class DataSourceFactory implements Factory<HomeFragmentModel> {
  /**
   * Yields an Observable of DaoSession rather than a session, so the model is handed the stream
   * itself and must subscribe to reach the database session.
   */
  private final Provider<Observable<DaoSession>> daoSource;

  private final Provider<DbHelperApi> wordStore;

  private final Provider<StudyTaskManagerApi> wordLoader;

  private final Provider<UserWordDataApi> wordSync;

  private final Provider<HomeworkApi> homeworkApi;

  public DataSourceFactory(
      Provider<Observable<DaoSession>> daoSource,
      Provider<DbHelperApi> wordStore,
      Provider<StudyTaskManagerApi> wordLoader,
      Provider<UserWordDataApi> wordSync,
      Provider<HomeworkApi> homeworkApi) {
    this.daoSource = daoSource;
    this.wordStore = wordStore;
    this.wordLoader = wordLoader;
    this.wordSync = wordSync;
    this.homeworkApi = homeworkApi;
  }

  @Override
  public HomeFragmentModel get() {
    return createDataSource();
  }

  /**
   * Arguments go in constructor order: DaoSession stream, DbHelperApi, StudyTaskManagerApi,
   * UserWordDataApi, HomeworkApi.
   */
  public HomeFragmentModel createDataSource() {
    return new HomeFragmentModel(
        daoSource.get(),
        wordStore.get(),
        wordLoader.get(),
        wordSync.get(),
        homeworkApi.get());
  }

  public static DataSourceFactory create(Provider<Observable<DaoSession>> daoSource,
                                         Provider<DbHelperApi> wordStore,
                                         Provider<StudyTaskManagerApi> wordLoader,
                                         Provider<UserWordDataApi> wordSync,
                                         Provider<HomeworkApi> homeworkApi) {
    return new DataSourceFactory(daoSource,
            wordStore,
            wordLoader,
            wordSync,
            homeworkApi
            );
  }

  /**
   * Direct construction that skips providers, for callers already holding all five dependencies.
   */
  public static HomeFragmentModel create(Observable<DaoSession> daoSource,
                                         DbHelperApi wordStore,
                                         StudyTaskManagerApi wordLoader,
                                         UserWordDataApi wordSync,
                                         HomeworkApi homeworkApi) {
    return new HomeFragmentModel(
            daoSource,
            wordStore,
            wordLoader,
            wordSync,
            homeworkApi);
  }
}
