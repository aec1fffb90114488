/*
 * Builds MyStudyPlanModel on demand from a FileManager provider and a CategoryFactory provider,
 * resolving both on each get call.
 */
package com.zalrotia.grapes.wordmodule.mvvm.factory;

import com.zalrotia.grapes.filecp.storage.FileManager;
import com.zalrotia.grapes.wordmodule.statistics.CategoryFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides MyStudyPlanModel. The CategoryFactory comes from wordApiProvider.
 */
public final class WordStorageFactory implements Factory<MyStudyPlanModel> {
  private final Provider<FileManager> fileManagerProvider;

  private final Provider<CategoryFactory> wordApiProvider;

  public WordStorageFactory(Provider<FileManager> fileManagerProvider,
      Provider<CategoryFactory> wordApiProvider) {
    this.fileManagerProvider = fileManagerProvider;
    this.wordApiProvider = wordApiProvider;
  }

  @Override
  public MyStudyPlanModel get() {
    // FileManager goes first and CategoryFactory second, the order the model constructor takes,
    // and each call yields a new model.
    return new MyStudyPlanModel(fileManagerProvider.get(), wordApiProvider.get());
  }

  /**
   * This keeps the providers for later resolution, while newInstance below needs the values
   * already in hand.
   */
  public static WordStorageFactory create(Provider<FileManager> fileManagerProvider,
      Provider<CategoryFactory> wordApiProvider) {
    return new WordStorageFactory(fileManagerProvider, wordApiProvider);
  }

  public static MyStudyPlanModel newInstance(FileManager fileManager, CategoryFactory wordApi) {
    return new MyStudyPlanModel(fileManager, wordApi);
  }
}
