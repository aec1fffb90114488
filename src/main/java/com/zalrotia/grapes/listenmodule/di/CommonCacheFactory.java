/*
 * Supplies CommonCache to Dagger through CacheApiModule.provideCommonCache, fetching the
 * NetService from its provider on every get call. The static proxy method makes the module call
 * and the null check, so the factory path and direct callers behave the same.
 */
package com.zalrotia.grapes.listenmodule.di;

import com.zalrotia.grapes.listenmodule.api.CommonCache;
import com.zalrotia.grapes.netcp._apis_.service.NetService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonCacheFactory implements Factory<CommonCache> {
  private final CacheApiModule module;

  private final Provider<NetService> provider;

  public CommonCacheFactory(CacheApiModule module, Provider<NetService> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public CommonCache get() {
    return proxyProvideCommonCache(module, provider.get());
  }

  public static CommonCacheFactory create(CacheApiModule module,
      Provider<NetService> provider) {
    return new CommonCacheFactory(module, provider);
  }

  public static CommonCache proxyProvideCommonCache(CacheApiModule instance, NetService netService) {
    // If the module returns null, this fails with NullPointerException instead of passing null to
    // an injection site.
    return Preconditions.checkNotNull(instance.provideCommonCache(netService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
