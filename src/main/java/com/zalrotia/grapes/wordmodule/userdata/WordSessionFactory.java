/*
 * Supplies UserWordDataApiImpl objects from five stored providers. Each get() goes through
 * provide(), which calls every provider once in constructor order and builds a new
 * UserWordDataApiImpl, with nothing cached between calls. newInstance() does the same from values
 * the caller already holds, and create() just wraps the constructor.
 */
package com.zalrotia.grapes.wordmodule.userdata;

import com.zalrotia.grapes.filecp.storage.FileManager;
import com.zalrotia.grapes.filecp.storage.UserPreference;
import com.zalrotia.grapes.homeworkmodule._apis_.HomeworkApi;
import com.zalrotia.grapes.wordmodule.statistics.StatisticsFactory;
import com.zalrotia.grapes.wordmodule.statistics.WordFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WordSessionFactory implements Factory {
  private final Provider<UserPreference> loaderProvider;
  private final Provider<WordFactory> repositoryProvider;
  /**
   * Yields a StatisticsFactory, which is passed as the third constructor argument of
   * UserWordDataApiImpl.
   */
  private final Provider<StatisticsFactory> speakerProvider;
  private final Provider<FileManager> fileStoreProvider;
  private final Provider<HomeworkApi> homeworkServiceProvider;

  /**
   * Stores the providers unresolved; each provider is first called in provide().
   */
  public WordSessionFactory(
      Provider<UserPreference> loaderProvider,
      Provider<WordFactory> repositoryProvider,
      Provider<StatisticsFactory> speakerProvider,
      Provider<FileManager> fileStoreProvider,
      Provider<HomeworkApi> homeworkServiceProvider) {
    this.loaderProvider = loaderProvider;
    this.repositoryProvider = repositoryProvider;
    this.speakerProvider = speakerProvider;
    this.fileStoreProvider = fileStoreProvider;
    this.homeworkServiceProvider = homeworkServiceProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public UserWordDataApiImpl provide() {
    // The five argument types all differ, so a swapped argument would not compile. If a provider
    // throws, construction stops and the exception reaches the caller.
    return new UserWordDataApiImpl(
        loaderProvider.get(),
        repositoryProvider.get(),
        speakerProvider.get(),
        fileStoreProvider.get(),
        homeworkServiceProvider.get());
  }

  public static WordSessionFactory create(
      Provider<UserPreference> loaderProvider,
      Provider<WordFactory> repositoryProvider,
      Provider<StatisticsFactory> speakerProvider,
      Provider<FileManager> fileStoreProvider,
      Provider<HomeworkApi> homeworkServiceProvider) {
    return new WordSessionFactory(
        loaderProvider,
        repositoryProvider,
        speakerProvider,
        fileStoreProvider,
        homeworkServiceProvider);
  }

  /**
   * Direct construction for callers that already hold the five values, in the same order provide()
   * uses.
   */
  public static UserWordDataApiImpl newInstance(
      UserPreference loader,
      WordFactory repository,
      StatisticsFactory speaker,
      FileManager fileStore,
      HomeworkApi homeworkService) {
    return new UserWordDataApiImpl(loader, repository, speaker, fileStore, homeworkService);
  }
}
