package com.zalrotia.grapes.wordmodule.mvvm.factory;

import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi;
import com.zalrotia.grapes.wordmodule.api.CommonService;
import com.zalrotia.grapes.wordmodule.statistics.WordFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides WordSearchModel from a WordFactory, a CommonService and a UserApi, passed in that
 * order.
 */
public final class WordServiceFactory implements Factory<WordSearchModel> {
  private final Provider<WordFactory> wordApiProvider;

  private final Provider<CommonService> apiProvider;

  private final Provider<UserApi> userApiProvider;

  public WordServiceFactory(Provider<WordFactory> wordApiProvider,
      Provider<CommonService> apiProvider, Provider<UserApi> userApiProvider) {
    this.wordApiProvider = wordApiProvider;
    this.apiProvider = apiProvider;
    this.userApiProvider = userApiProvider;
  }

  @Override
  public WordSearchModel get() {
    return new WordSearchModel(wordApiProvider.get(), apiProvider.get(), userApiProvider.get());
  }

  public static WordServiceFactory create(Provider<WordFactory> wordApiProvider,
      Provider<CommonService> apiProvider, Provider<UserApi> userApiProvider) {
    return new WordServiceFactory(wordApiProvider, apiProvider, userApiProvider);
  }

  /**
   * Static path used without providers, so it must stay in step with get().
   */
  public static WordSearchModel newInstance(WordFactory wordApi, CommonService api,
      UserApi userApi) {
    return new WordSearchModel(wordApi, api, userApi);
  }
}
