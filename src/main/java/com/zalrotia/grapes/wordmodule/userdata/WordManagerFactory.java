/*
 * Turns six stored providers into a StudyPlanApiImpl for a Dagger graph. create() or the
 * constructor records the providers, and get() forwards to provide(), which resolves them in
 * constructor order. newInstance() builds the same object from values that are already available.
 * The DAO dependency arrives as an Observable of DaoSession and is handed on unopened, so this
 * factory does no database access itself.
 */
package com.zalrotia.grapes.wordmodule.userdata;

import android.app.Application;

import com.google.gson.Gson;

import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession;
import com.zalrotia.grapes.filecp.storage.FileManager;
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi;
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi;

import dagger.internal.Factory;

import io.reactivex.Observable;

import javax.inject.Provider;

/**
 * Supplies StudyPlanApiImpl from six providers. Nothing is cached, so every provide() asks each
 * provider again and returns a new StudyPlanApiImpl.
 */
public final class WordManagerFactory implements Factory {
  private final Provider<Gson> gsonProvider;
  private final Provider<FileManager> fileStoreProvider;
  private final Provider<Observable<DaoSession>> daoProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<GradeApi> userInfoProvider;
  private final Provider<UserApi> userSettingsProvider;

  /**
   * Only assigns the six final fields. No provider is called until provide(), so constructing the
   * factory creates none of the dependencies.
   */
  public WordManagerFactory(
      Provider<Gson> gsonProvider,
      Provider<FileManager> fileStoreProvider,
      Provider<Observable<DaoSession>> daoProvider,
      Provider<Application> applicationProvider,
      Provider<GradeApi> userInfoProvider,
      Provider<UserApi> userSettingsProvider) {
    this.gsonProvider = gsonProvider;
    this.fileStoreProvider = fileStoreProvider;
    this.daoProvider = daoProvider;
    this.applicationProvider = applicationProvider;
    this.userInfoProvider = userInfoProvider;
    this.userSettingsProvider = userSettingsProvider;
  }

  /**
   * Object is the return type of the raw Factory interface. The value returned is always the
   * StudyPlanApiImpl built by provide().
   */
  @Override
  public Object get() {
    return provide();
  }

  public StudyPlanApiImpl provide() {
    // Argument order must match the StudyPlanApiImpl constructor. The GradeApi and UserApi values come
    // from fields named userInfoProvider and userSettingsProvider. All six types differ, so a swap
    // fails to compile.
    return new StudyPlanApiImpl(
        gsonProvider.get(),
        fileStoreProvider.get(),
        daoProvider.get(),
        applicationProvider.get(),
        userInfoProvider.get(),
        userSettingsProvider.get());
  }

  /**
   * Same as the constructor, with the parameters in the same order.
   */
  public static WordManagerFactory create(
      Provider<Gson> gsonProvider,
      Provider<FileManager> fileStoreProvider,
      Provider<Observable<DaoSession>> daoProvider,
      Provider<Application> applicationProvider,
      Provider<GradeApi> userInfoProvider,
      Provider<UserApi> userSettingsProvider) {
    return new WordManagerFactory(
        gsonProvider,
        fileStoreProvider,
        daoProvider,
        applicationProvider,
        userInfoProvider,
        userSettingsProvider);
  }

  /**
   * Skips providers entirely, for callers that already hold all six values. The arguments go to
   * the constructor in the order they arrive.
   */
  public static StudyPlanApiImpl newInstance(
      Gson gson,
      FileManager fileStore,
      Observable<DaoSession> dao,
      Application application,
      GradeApi userInfo,
      UserApi userSettings) {
    return new StudyPlanApiImpl(gson, fileStore, dao, application, userInfo, userSettings);
  }
}
