/*
 * Dagger factory that builds a CommonService. Each get() fetches a NetService from its provider
 * and passes it, with the module, to HomeModule.provideHomeApi.
 */
package com.zalrotia.grapes.homemodule.di;

import com.zalrotia.grapes.homemodule.api.CommonService;
import com.zalrotia.grapes.netcp._apis_.service.NetService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeApiFactory implements Factory {
  private final HomeModule module;

  private final Provider<NetService> netServiceProvider;

  public HomeApiFactory(HomeModule module, Provider<NetService> netServiceProvider) {
    this.module = module;
    this.netServiceProvider = netServiceProvider;
  }

  @Override
  public Object get() {
    return provideHomeApi();
  }

  public CommonService provideHomeApi() {
    // Asks the provider for a NetService on every call.
    return proxyProvideHomeApi(module, netServiceProvider.get());
  }

  public static HomeApiFactory create(HomeModule module,
      Provider<NetService> netServiceProvider) {
    return new HomeApiFactory(module, netServiceProvider);
  }

  public static CommonService proxyProvideHomeApi(HomeModule instance,
      NetService netService) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // method returns null.
    return Preconditions.checkNotNull(instance.provideHomeApi(netService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
