/*
 * Lets dependency injection build SearchWordModel on demand. The factory holds three providers and
 * resolves them only when get is called.
 */
package com.zalrotia.grapes.wordmodule.mvvm.factory;

import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi;
import com.zalrotia.grapes.wordmodule.api.CommonService;
import com.zalrotia.grapes.wordmodule.mvvm.model.activity.SearchWordModel;
import com.zalrotia.grapes.wordmodule.statistics.WordFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides SearchWordModel from a WordFactory, a CommonService and a UserApi, passed in that
 * order.
 */
public final class WordServiceFactory implements Factory<SearchWordModel> {
  private final Provider<WordFactory> wordApiProvider;

  private final Provider<CommonService> apiProvider;

  private final Provider<UserApi> userApiProvider;

  /**
   * Stores the providers without resolving them, so no dependency is created when the factory is
   * built.
   */
  public WordServiceFactory(Provider<WordFactory> wordApiProvider,
      Provider<CommonService> apiProvider, Provider<UserApi> userApiProvider) {
    this.wordApiProvider = wordApiProvider;
    this.apiProvider = apiProvider;
    this.userApiProvider = userApiProvider;
  }

  @Override
  public SearchWordModel get() {
    return new SearchWordModel(wordApiProvider.get(), apiProvider.get(), userApiProvider.get());
  }

  public static WordServiceFactory create(Provider<WordFactory> wordApiProvider,
      Provider<CommonService> apiProvider, Provider<UserApi> userApiProvider) {
    return new WordServiceFactory(wordApiProvider, apiProvider, userApiProvider);
  }

  /**
   * Bypasses the providers for callers that already hold the three dependencies, and gives the
   * same result that get would build from those values.
   */
  public static SearchWordModel newInstance(WordFactory wordApi, CommonService api,
      UserApi userApi) {
    return new SearchWordModel(wordApi, api, userApi);
  }
}
