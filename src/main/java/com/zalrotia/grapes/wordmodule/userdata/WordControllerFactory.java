/*
 * Lets a Dagger graph obtain WordServiceImpl objects without knowing how they are built. The
 * constructor or create() captures ten providers once in final fields. After that, get() or
 * provide() resolves each provider in constructor order and passes the results to a new
 * WordServiceImpl. newInstance() skips the providers and builds the same object from values the
 * caller already holds. The factory keeps no state besides those provider references, so its
 * methods need no particular call order and may be called repeatedly.
 */
package com.zalrotia.grapes.wordmodule.userdata;

import android.app.Application;

import com.google.gson.Gson;

import com.zalrotia.grapes.filecp.storage.FileManager;
import com.zalrotia.grapes.filecp.storage.UserPreference;
import com.zalrotia.grapes.homeworkmodule._apis_.HomeworkApi;
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi;
import com.zalrotia.grapes.wordmodule.api.CommonService;
import com.zalrotia.grapes.wordmodule.statistics.CategoryFactory;
import com.zalrotia.grapes.wordmodule.statistics.StatisticsFactory;
import com.zalrotia.grapes.wordmodule.statistics.WordFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds WordServiceImpl from ten providers. By type, libraryProvider yields a CategoryFactory,
 * progressProvider a StatisticsFactory, loaderProvider a UserPreference, apiProvider a
 * CommonService and settingsProvider a UserApi.
 */
public final class WordControllerFactory implements Factory {
  /**
   * The provider fields are final and are only read in provide(). Their order here, in the
   * constructor and in create() follows the WordServiceImpl parameter order, which keeps the three
   * lists easy to check against one another.
   */
  private final Provider<WordFactory> repositoryProvider;
  private final Provider<CategoryFactory> libraryProvider;
  private final Provider<StatisticsFactory> progressProvider;
  private final Provider<UserPreference> loaderProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<CommonService> apiProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<FileManager> fileStoreProvider;
  private final Provider<UserApi> settingsProvider;
  private final Provider<HomeworkApi> homeworkServiceProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until provide() runs. A
   * null provider passes through here and only fails with a NullPointerException once provide()
   * calls get() on it.
   */
  public WordControllerFactory(
      Provider<WordFactory> repositoryProvider,
      Provider<CategoryFactory> libraryProvider,
      Provider<StatisticsFactory> progressProvider,
      Provider<UserPreference> loaderProvider,
      Provider<Application> applicationProvider,
      Provider<CommonService> apiProvider,
      Provider<Gson> gsonProvider,
      Provider<FileManager> fileStoreProvider,
      Provider<UserApi> settingsProvider,
      Provider<HomeworkApi> homeworkServiceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.libraryProvider = libraryProvider;
    this.progressProvider = progressProvider;
    this.loaderProvider = loaderProvider;
    this.applicationProvider = applicationProvider;
    this.apiProvider = apiProvider;
    this.gsonProvider = gsonProvider;
    this.fileStoreProvider = fileStoreProvider;
    this.settingsProvider = settingsProvider;
    this.homeworkServiceProvider = homeworkServiceProvider;
  }

  /**
   * Meets the Factory contract, which returns Object, by delegating to provide(). Typed callers
   * can call provide() directly and get a WordServiceImpl without a cast.
   */
  @Override
  public Object get() {
    return provide();
  }

  public WordServiceImpl provide() {
    // Every call asks all ten providers and creates a new WordServiceImpl; whether dependencies are
    // shared depends on each provider's scoping. The ten types all differ, so a reordering is
    // caught at compile time.
    return new WordServiceImpl(
        repositoryProvider.get(),
        libraryProvider.get(),
        progressProvider.get(),
        loaderProvider.get(),
        applicationProvider.get(),
        apiProvider.get(),
        gsonProvider.get(),
        fileStoreProvider.get(),
        settingsProvider.get(),
        homeworkServiceProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. It adds no caching or checks, so each call
   * returns a separate factory around the same ten providers.
   */
  public static WordControllerFactory create(
      Provider<WordFactory> repositoryProvider,
      Provider<CategoryFactory> libraryProvider,
      Provider<StatisticsFactory> progressProvider,
      Provider<UserPreference> loaderProvider,
      Provider<Application> applicationProvider,
      Provider<CommonService> apiProvider,
      Provider<Gson> gsonProvider,
      Provider<FileManager> fileStoreProvider,
      Provider<UserApi> settingsProvider,
      Provider<HomeworkApi> homeworkServiceProvider) {
    return new WordControllerFactory(
        repositoryProvider,
        libraryProvider,
        progressProvider,
        loaderProvider,
        applicationProvider,
        apiProvider,
        gsonProvider,
        fileStoreProvider,
        settingsProvider,
        homeworkServiceProvider);
  }

  /**
   * This is the same constructor call without providers. Keep its parameter order in step with
   * provide() and the WordServiceImpl constructor.
   */
  public static WordServiceImpl newInstance(
      WordFactory repository,
      CategoryFactory library,
      StatisticsFactory progress,
      UserPreference loader,
      Application application,
      CommonService api,
      Gson gson,
      FileManager fileStore,
      UserApi settings,
      HomeworkApi homeworkService) {
    // Values are passed through as given, so any sharing among them is decided by the caller. Each
    // call builds exactly one new object and keeps no reference to it.
    return new WordServiceImpl(
        repository,
        library,
        progress,
        loader,
        application,
        api,
        gson,
        fileStore,
        settings,
        homeworkService);
  }
}
