/*
 * Supplies HomeActivityVM instances by pulling six dependencies from their providers at request
 * time and passing them to the view model's constructor in a fixed order. The constructor and
 * create() only store providers, so nothing is resolved until get() runs. The static newInstance()
 * offers the same wiring for callers that already hold resolved objects.
 */
package com.zalrotia.grapes.homemodule.mvvm.viewmodel.activity;

import android.app.Application;

import com.zalrotia.grapes.dbcp._apis_.DbPatchApi;
import com.zalrotia.grapes.homemodule.api.CommonCache;
import com.zalrotia.grapes.homemodule.api.CommonService;
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper;
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeActivityVM_Factory implements Factory<HomeActivityVM> {
  private final Provider<Application> application;

  private final Provider<NetStatusHelper> netApi;

  private final Provider<CommonService> homeApi;

  private final Provider<CommonCache> commonCache;

  private final Provider<DbPatchApi> dbApi;

  private final Provider<UserApi> userService;

  /**
   * Stores the providers without calling them or checking them for null; a null provider fails
   * with a NullPointerException only once get() is called.
   */
  public HomeActivityVM_Factory(Provider<Application> application,
      Provider<NetStatusHelper> netApi, Provider<CommonService> homeApi,
      Provider<CommonCache> commonCache, Provider<DbPatchApi> dbApi,
      Provider<UserApi> userService) {
    this.application = application;
    this.netApi = netApi;
    this.homeApi = homeApi;
    this.commonCache = commonCache;
    this.dbApi = dbApi;
    this.userService = userService;
  }

  @Override
  public HomeActivityVM get() {
    return newInstance();
  }

  public HomeActivityVM newInstance() {
    // Java evaluates arguments left to right, so application is resolved first and userService
    // last; if the dbApi provider throws, userService is never asked.
    return new HomeActivityVM(application.get(), netApi.get(), homeApi.get(), commonCache.get(), dbApi.get(), userService.get());
  }

  public static HomeActivityVM_Factory create(Provider<Application> application,
      Provider<NetStatusHelper> netApi, Provider<CommonService> homeApi,
      Provider<CommonCache> commonCache, Provider<DbPatchApi> dbApi,
      Provider<UserApi> userService) {
    return new HomeActivityVM_Factory(application, netApi, homeApi, commonCache, dbApi, userService);
  }

  public static HomeActivityVM newInstance(Application application, NetStatusHelper netApi,
      CommonService homeApi, CommonCache commonCache, DbPatchApi dbApi, UserApi userService) {
    return new HomeActivityVM(application, netApi, homeApi, commonCache, dbApi, userService);
  }
}
