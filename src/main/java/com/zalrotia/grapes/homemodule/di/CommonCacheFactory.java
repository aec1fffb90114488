/*
 * Dagger factory that builds a CommonCache. Each get() fetches a NetService from its provider and
 * passes it, with the module, to HomeModule.provideCommonCache.
 */
package com.zalrotia.grapes.homemodule.di;

import com.zalrotia.grapes.homemodule.api.CommonCache;
import com.zalrotia.grapes.netcp._apis_.service.NetService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonCacheFactory implements Factory {
  private final HomeModule module;

  private final Provider<NetService> netServiceProvider;

  public CommonCacheFactory(HomeModule module, Provider<NetService> netServiceProvider) {
    this.module = module;
    this.netServiceProvider = netServiceProvider;
  }

  @Override
  public Object get() {
    return provideCommonCache();
  }

  public CommonCache provideCommonCache() {
    // Asks the provider for a NetService on every call.
    return proxyProvideCommonCache(module, netServiceProvider.get());
  }

  public static CommonCacheFactory create(HomeModule module,
      Provider<NetService> netServiceProvider) {
    return new CommonCacheFactory(module, netServiceProvider);
  }

  public static CommonCache proxyProvideCommonCache(HomeModule instance,
      NetService netService) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // method returns null.
    return Preconditions.checkNotNull(instance.provideCommonCache(netService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
