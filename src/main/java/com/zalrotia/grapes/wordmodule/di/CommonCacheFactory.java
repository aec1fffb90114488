/*
 * Dagger factory for CommonCache: each get call reads a NetService from the provider and hands it
 * to ApiModule.provideCommonCache, with get delegating to getCommonCache.
 */
package com.zalrotia.grapes.wordmodule.di;

import com.zalrotia.grapes.netcp._apis_.service.NetService;
import com.zalrotia.grapes.wordmodule.api.CommonCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonCacheFactory implements Factory {
  private final ApiModule module;

  private final Provider<NetService> providerProvider;

  public CommonCacheFactory(ApiModule module, Provider<NetService> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public Object get() {
    return getCommonCache();
  }

  public CommonCache getCommonCache() {
    // Nothing is cached in this factory, so every call invokes the module method again; any
    // scoping has to be applied by whatever wraps it.
    return provideCommonCache(module, providerProvider.get());
  }

  public static CommonCacheFactory create(ApiModule module, Provider<NetService> providerProvider) {
    return new CommonCacheFactory(module, providerProvider);
  }

  public static CommonCache provideCommonCache(ApiModule instance, NetService provider) {
    // A null from the module is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideCommonCache(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
