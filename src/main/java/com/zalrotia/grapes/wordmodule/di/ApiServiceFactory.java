/*
 * Dagger factory that produces a CommonService by reading a NetService from its provider and
 * passing it to ApiModule.provideApi on every call; the untyped get simply delegates to
 * getCommonService.
 */
package com.zalrotia.grapes.wordmodule.di;

import com.zalrotia.grapes.netcp._apis_.service.NetService;
import com.zalrotia.grapes.wordmodule.api.CommonService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceFactory implements Factory {
  private final ApiModule module;

  private final Provider<NetService> providerProvider;

  public ApiServiceFactory(ApiModule module, Provider<NetService> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public Object get() {
    return getCommonService();
  }

  public CommonService getCommonService() {
    // Nothing is cached here: each call pulls a value from the provider and invokes the module
    // method again.
    return provideApi(module, providerProvider.get());
  }

  public static ApiServiceFactory create(ApiModule module, Provider<NetService> providerProvider) {
    return new ApiServiceFactory(module, providerProvider);
  }

  public static CommonService provideApi(ApiModule instance, NetService provider) {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null.
    return Preconditions.checkNotNull(instance.provideApi(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
