/*
 * Supplies StudyTaskManager objects from a UserPreference provider and a WordFactory provider.
 * get() forwards to provide(), which resolves both providers and builds a new manager on each
 * call, while newInstance() takes the two values directly.
 */
package com.zalrotia.grapes.wordmodule.userdata;

import com.zalrotia.grapes.filecp.storage.UserPreference;
import com.zalrotia.grapes.wordmodule.statistics.WordFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WordStoreFactory implements Factory {
  private final Provider<UserPreference> loaderProvider;
  private final Provider<WordFactory> repositoryProvider;

  public WordStoreFactory(
      Provider<UserPreference> loaderProvider,
      Provider<WordFactory> repositoryProvider) {
    this.loaderProvider = loaderProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public StudyTaskManager provide() {
    // UserPreference comes first and WordFactory second; the types differ, so swapping them would
    // not compile.
    return new StudyTaskManager(
        loaderProvider.get(),
        repositoryProvider.get());
  }

  public static WordStoreFactory create(
      Provider<UserPreference> loaderProvider,
      Provider<WordFactory> repositoryProvider) {
    return new WordStoreFactory(loaderProvider, repositoryProvider);
  }

  /**
   * Returns a new manager on each call.
   */
  public static StudyTaskManager newInstance(UserPreference loader, WordFactory repository) {
    return new StudyTaskManager(loader, repository);
  }
}
