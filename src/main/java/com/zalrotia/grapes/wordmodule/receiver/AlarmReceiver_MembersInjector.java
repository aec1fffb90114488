/*
 * Fills nine fields of an existing AlarmReceiver from the providers this injector holds.
 * injectMembers() delegates to injectReceiver(), which fetches one value from each provider and
 * passes it to a matching static setter that writes the receiver's field directly. The setters are
 * public and static, so code that already holds the values can inject without a provider. The
 * fields, constructor, create(), injectReceiver() and the setters all list the same nine
 * dependencies and have to be changed together.
 */
package com.zalrotia.grapes.wordmodule.receiver;

import com.google.gson.Gson;
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession;
import com.zalrotia.grapes.filecp.storage.FileManager;
import com.zalrotia.grapes.filecp.storage.UserPreference;
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi;
import com.zalrotia.grapes.wordmodule.api.CommonService;
import com.zalrotia.grapes.wordmodule.api2.StudyAlarmApi;
import com.zalrotia.grapes.wordmodule.api2.StudyTaskManagerApi;
import com.zalrotia.grapes.wordmodule.statistics.WordFactory;

import dagger.MembersInjector;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class AlarmReceiver_MembersInjector implements MembersInjector<AlarmReceiver> {
  private final Provider<WordFactory> wordRepositoryProvider;

  private final Provider<UserPreference> fileServiceProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Supplies an Observable rather than a DaoSession, so the receiver gets the stream itself and
   * must subscribe to it to reach a session.
   */
  private final Provider<Observable<DaoSession>> databaseDaoProvider;

  private final Provider<FileManager> fileCacheProvider;

  private final Provider<CommonService> wordApiProvider;

  private final Provider<StudyAlarmApi> alarmSchedulerProvider;

  private final Provider<StudyTaskManagerApi> reviewSchedulerProvider;

  private final Provider<UserApi> userConfigProvider;

  /**
   * Stores the providers only, and none is called until injectReceiver() runs, so a null provider
   * goes unnoticed here.
   */
  public AlarmReceiver_MembersInjector(
      Provider<WordFactory> wordRepositoryProvider, Provider<UserPreference> fileServiceProvider,
      Provider<Gson> gsonProvider, Provider<Observable<DaoSession>> databaseDaoProvider,
      Provider<FileManager> fileCacheProvider, Provider<CommonService> wordApiProvider, Provider<StudyAlarmApi> alarmSchedulerProvider,
      Provider<StudyTaskManagerApi> reviewSchedulerProvider, Provider<UserApi> userConfigProvider) {
    this.wordRepositoryProvider = wordRepositoryProvider;
    this.fileServiceProvider = fileServiceProvider;
    this.gsonProvider = gsonProvider;
    this.databaseDaoProvider = databaseDaoProvider;
    this.fileCacheProvider = fileCacheProvider;
    this.wordApiProvider = wordApiProvider;
    this.alarmSchedulerProvider = alarmSchedulerProvider;
    this.reviewSchedulerProvider = reviewSchedulerProvider;
    this.userConfigProvider = userConfigProvider;
  }

  public static MembersInjector<AlarmReceiver> create(
      Provider<WordFactory> wordRepositoryProvider, Provider<UserPreference> fileServiceProvider,
      Provider<Gson> gsonProvider, Provider<Observable<DaoSession>> databaseDaoProvider,
      Provider<FileManager> fileCacheProvider, Provider<CommonService> wordApiProvider, Provider<StudyAlarmApi> alarmSchedulerProvider,
      Provider<StudyTaskManagerApi> reviewSchedulerProvider, Provider<UserApi> userConfigProvider) {
    return new AlarmReceiver_MembersInjector(wordRepositoryProvider, fileServiceProvider, gsonProvider, databaseDaoProvider, fileCacheProvider, wordApiProvider, alarmSchedulerProvider, reviewSchedulerProvider, userConfigProvider);
  }

  @Override
  public void injectMembers(AlarmReceiver instance) {
    injectReceiver(instance);
  }

  /**
   * Each injection calls every provider once, in this order. If one throws, the fields set before
   * it keep their new values and the rest are left as they were, so the receiver may end up partly
   * injected.
   */
  public void injectReceiver(AlarmReceiver instance) {
    setWordRepository(instance, wordRepositoryProvider.get());
    setFileService(instance, fileServiceProvider.get());
    setGson(instance, gsonProvider.get());
    setDatabaseDao(instance, databaseDaoProvider.get());
    setFileManager(instance, fileCacheProvider.get());
    setWordApi(instance, wordApiProvider.get());
    setAlarmScheduler(instance, alarmSchedulerProvider.get());
    setReviewScheduler(instance, reviewSchedulerProvider.get());
    setUserConfig(instance, userConfigProvider.get());
  }

  /**
   * Setter names do not all match the fields they write. This one fills wordFactory,
   * setFileService fills userPreference, setDatabaseDao fills daoSession, and so on down to
   * setUserConfig, which fills userApi.
   */
  public static void setWordRepository(AlarmReceiver instance, WordFactory wordFactory) {
    instance.wordFactory = wordFactory;
  }

  public static void setFileService(AlarmReceiver instance, UserPreference userPreference) {
    instance.userPreference = userPreference;
  }

  public static void setGson(AlarmReceiver instance, Gson gson) {
    instance.gson = gson;
  }

  public static void setDatabaseDao(AlarmReceiver instance, Observable<DaoSession> daoSession) {
    instance.daoSession = daoSession;
  }

  public static void setFileManager(AlarmReceiver instance, FileManager fileManager) {
    instance.fileManager = fileManager;
  }

  public static void setWordApi(AlarmReceiver instance, CommonService commonService) {
    instance.commonService = commonService;
  }

  public static void setAlarmScheduler(AlarmReceiver instance, StudyAlarmApi studyAlarmApi) {
    instance.studyAlarmApi = studyAlarmApi;
  }

  public static void setReviewScheduler(AlarmReceiver instance,
      StudyTaskManagerApi studyTaskManagerApi) {
    instance.studyTaskManagerApi = studyTaskManagerApi;
  }

  /**
   * Like every setter here, this writes the field directly, so each target field must stay visible
   * in this package for the injector to compile.
   */
  public static void setUserConfig(AlarmReceiver instance, UserApi userApi) {
    instance.userApi = userApi;
  }
}
