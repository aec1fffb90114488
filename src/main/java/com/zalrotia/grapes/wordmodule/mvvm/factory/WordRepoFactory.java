/*
 * Supplies BrushSelectBookModel instances to dependency injection from six providers, pulling one
 * value from each whenever a model is needed. The static create wraps providers in a factory. The
 * static newInstance builds a model straight from values already resolved, taking its arguments in
 * the same order as the constructor call in get.
 */
package com.zalrotia.grapes.wordmodule.mvvm.factory;

import com.zalrotia.grapes.filecp.storage.UserPreference;
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi;
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi;
import com.zalrotia.grapes.wordmodule.api.CommonCache;
import com.zalrotia.grapes.wordmodule.api.CommonService;
import com.zalrotia.grapes.wordmodule.statistics.CategoryFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WordRepoFactory implements Factory<BrushSelectBookModel> {
  /**
   * Supplies the CategoryFactory passed first to the model constructor.
   */
  private final Provider<CategoryFactory> wordApiProvider;

  private final Provider<UserPreference> fileCacheProvider;

  private final Provider<CommonCache> cacheProvider;

  private final Provider<CommonService> apiProvider;

  private final Provider<GradeApi> userApiProvider;

  private final Provider<UserApi> userSessionProvider;

  /**
   * The constructor only stores the providers and resolves nothing until get, so building the
   * factory creates no dependency.
   */
  public WordRepoFactory(Provider<CategoryFactory> wordApiProvider,
      Provider<UserPreference> fileCacheProvider, Provider<CommonCache> cacheProvider,
      Provider<CommonService> apiProvider, Provider<GradeApi> userApiProvider,
      Provider<UserApi> userSessionProvider) {
    this.wordApiProvider = wordApiProvider;
    this.fileCacheProvider = fileCacheProvider;
    this.cacheProvider = cacheProvider;
    this.apiProvider = apiProvider;
    this.userApiProvider = userApiProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public BrushSelectBookModel get() {
    return new BrushSelectBookModel(wordApiProvider.get(), fileCacheProvider.get(),
        cacheProvider.get(), apiProvider.get(), userApiProvider.get(), userSessionProvider.get());
  }

  public static WordRepoFactory create(Provider<CategoryFactory> wordApiProvider,
      Provider<UserPreference> fileCacheProvider, Provider<CommonCache> cacheProvider,
      Provider<CommonService> apiProvider, Provider<GradeApi> userApiProvider,
      Provider<UserApi> userSessionProvider) {
    return new WordRepoFactory(wordApiProvider, fileCacheProvider, cacheProvider, apiProvider,
        userApiProvider, userSessionProvider);
  }

  public static BrushSelectBookModel newInstance(CategoryFactory wordApi,
      UserPreference fileCache, CommonCache cache, CommonService api, GradeApi userApi,
      UserApi userSession) {
    return new BrushSelectBookModel(wordApi, fileCache, cache, api, userApi, userSession);
  }
}
