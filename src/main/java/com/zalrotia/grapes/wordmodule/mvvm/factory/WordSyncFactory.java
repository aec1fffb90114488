/*
 * Supplies SelectBookModel instances to dependency injection from seven providers, one per
 * constructor argument. The factory only holds providers, and get resolves every one of them and
 * constructs a new model. The static newInstance skips providers and builds a model straight from
 * values. Arguments run in the same order in get, create and newInstance, so a change to the model
 * constructor needs all three updated together.
 */
package com.zalrotia.grapes.wordmodule.mvvm.factory;

import com.google.gson.Gson;
import com.zalrotia.grapes.filecp.storage.FileManager;
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi;
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi;
import com.zalrotia.grapes.wordmodule.api.CommonCache;
import com.zalrotia.grapes.wordmodule.api.CommonService;
import com.zalrotia.grapes.wordmodule.statistics.CategoryFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WordSyncFactory implements Factory<SelectBookModel> {
  private final Provider<CategoryFactory> wordApiProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<CommonCache> cacheProvider;

  private final Provider<CommonService> apiProvider;

  /**
   * Carries the FileManager that is passed fifth to the model.
   */
  private final Provider<FileManager> fileCacheProvider;

  private final Provider<GradeApi> userApiProvider;

  private final Provider<UserApi> userSessionProvider;

  /**
   * Saves the providers as given and resolves none of them here.
   */
  public WordSyncFactory(Provider<CategoryFactory> wordApiProvider, Provider<Gson> gsonProvider,
      Provider<CommonCache> cacheProvider, Provider<CommonService> apiProvider,
      Provider<FileManager> fileCacheProvider, Provider<GradeApi> userApiProvider,
      Provider<UserApi> userSessionProvider) {
    this.wordApiProvider = wordApiProvider;
    this.gsonProvider = gsonProvider;
    this.cacheProvider = cacheProvider;
    this.apiProvider = apiProvider;
    this.fileCacheProvider = fileCacheProvider;
    this.userApiProvider = userApiProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public SelectBookModel get() {
    return new SelectBookModel(wordApiProvider.get(), gsonProvider.get(), cacheProvider.get(),
        apiProvider.get(), fileCacheProvider.get(), userApiProvider.get(), userSessionProvider.get());
  }

  public static WordSyncFactory create(Provider<CategoryFactory> wordApiProvider,
      Provider<Gson> gsonProvider, Provider<CommonCache> cacheProvider,
      Provider<CommonService> apiProvider, Provider<FileManager> fileCacheProvider,
      Provider<GradeApi> userApiProvider, Provider<UserApi> userSessionProvider) {
    return new WordSyncFactory(wordApiProvider, gsonProvider, cacheProvider, apiProvider, fileCacheProvider, userApiProvider, userSessionProvider);
  }

  public static SelectBookModel newInstance(CategoryFactory wordApi, Gson gson,
      CommonCache cache, CommonService api, FileManager fileCache, GradeApi userApi,
      UserApi userSession) {
    return new SelectBookModel(wordApi, gson, cache, api, fileCache, userApi, userSession);
  }
}
