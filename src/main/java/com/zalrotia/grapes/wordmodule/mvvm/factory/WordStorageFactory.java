package com.zalrotia.grapes.wordmodule.mvvm.factory;

import com.zalrotia.grapes.filecp.storage.FileManager;
import com.zalrotia.grapes.wordmodule.statistics.CategoryFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides BookDownloadModel. The CategoryFactory comes from wordApiProvider.
 */
public final class WordStorageFactory implements Factory<BookDownloadModel> {
  private final Provider<FileManager> fileManagerProvider;

  private final Provider<CategoryFactory> wordApiProvider;

  public WordStorageFactory(Provider<FileManager> fileManagerProvider,
      Provider<CategoryFactory> wordApiProvider) {
    this.fileManagerProvider = fileManagerProvider;
    this.wordApiProvider = wordApiProvider;
  }

  @Override
  public BookDownloadModel get() {
    return new BookDownloadModel(fileManagerProvider.get(), wordApiProvider.get());
  }

  public static WordStorageFactory create(Provider<FileManager> fileManagerProvider,
      Provider<CategoryFactory> wordApiProvider) {
    return new WordStorageFactory(fileManagerProvider, wordApiProvider);
  }

  /**
   * Builds the same way as get(), but takes dependencies that are already resolved.
   */
  public static BookDownloadModel newInstance(FileManager fileManager, CategoryFactory wordApi) {
    return new BookDownloadModel(fileManager, wordApi);
  }
}
