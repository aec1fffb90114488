/*
 * Supplies CommonService to Dagger by handing the NetService from its provider to
 * CacheApiModule.provideApi, which asks NetService for a Retrofit service of that interface. get
 * resolves the NetService at call time and delegates to proxyProvideApi, so direct callers and the
 * factory path share one null check.
 */
package com.zalrotia.grapes.listenmodule.di;

import com.zalrotia.grapes.listenmodule.api.CommonService;
import com.zalrotia.grapes.netcp._apis_.service.NetService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiFactory implements Factory<CommonService> {
  private final CacheApiModule module;

  private final Provider<NetService> provider;

  public ApiFactory(CacheApiModule module, Provider<NetService> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public CommonService get() {
    return proxyProvideApi(module, provider.get());
  }

  public static ApiFactory create(CacheApiModule module, Provider<NetService> provider) {
    return new ApiFactory(module, provider);
  }

  public static CommonService proxyProvideApi(CacheApiModule instance, NetService netService) {
    // If provideApi returns null, this throws NullPointerException with the message, because the
    // binding is not marked @Nullable.
    return Preconditions.checkNotNull(instance.provideApi(netService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
