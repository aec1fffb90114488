/*
 * Builds RechargeActivityVM instances from four injected providers, taking a CommonCache and no
 * UserPreference. get delegates to createViewModel, which resolves each provider once per call
 * into a new view model. newInstance accepts already-resolved dependencies.
 */
package com.zalrotia.grapes.usermodule.mvvm.viewmodel;

import android.app.Application;

import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper;
import com.zalrotia.grapes.usermodule.api.CommonCache;
import com.zalrotia.grapes.usermodule.api.CommonService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RechargeActivityVMFactory implements Factory {
  private final Provider<Application> application;

  private final Provider<NetStatusHelper> netApi;

  private final Provider<CommonService> userApi;

  private final Provider<CommonCache> commonCache;

  public RechargeActivityVMFactory(
      Provider<Application> application,
      Provider<NetStatusHelper> netApi,
      Provider<CommonService> userApi,
      Provider<CommonCache> commonCache) {
    // Providers are stored unchecked, so a null one surfaces only when createViewModel calls get.
    this.application = application;
    this.netApi = netApi;
    this.userApi = userApi;
    this.commonCache = commonCache;
  }

  @Override
  public RechargeActivityVM get() {
    return createViewModel();
  }

  public RechargeActivityVM createViewModel() {
    // Builds a new view model per call; provider scoping decides whether the CommonCache is shared
    // across view models.
    return new RechargeActivityVM(application.get(), netApi.get(), userApi.get(), commonCache.get());
  }

  public static RechargeActivityVMFactory create(
      Provider<Application> application,
      Provider<NetStatusHelper> netApi,
      Provider<CommonService> userApi,
      Provider<CommonCache> commonCache) {
    return new RechargeActivityVMFactory(application, netApi, userApi, commonCache);
  }

  /**
   * No provider is consulted; the caller's instances go straight to the constructor.
   */
  public static RechargeActivityVM newInstance(Application application, NetStatusHelper netApi,
      CommonService userApi, CommonCache commonCache) {
    return new RechargeActivityVM(application, netApi, userApi, commonCache);
  }
}
