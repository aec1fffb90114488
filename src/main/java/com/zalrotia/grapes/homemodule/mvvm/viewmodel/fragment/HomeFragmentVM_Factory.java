/*
 * Produces HomeFragmentVM from six dependencies, including a HomeFragmentModel and an
 * OfflinePackageDownloadRepository, each held as a Provider and resolved only inside
 * newInstance(). get() builds a fresh view model on every call by asking all providers again.
 * create() and the constructor do nothing beyond storing providers, and the static newInstance()
 * wires objects the caller has already resolved.
 */
package com.zalrotia.grapes.homemodule.mvvm.viewmodel.fragment;

import android.app.Application;

import com.zalrotia.grapes.homemodule.bean.OfflinePackageDownloadRepository;
import com.zalrotia.grapes.homemodule.mvvm.model.HomeFragmentModel;
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper;
import com.zalrotia.grapes.usermodule._apis_.arouter.SyncApi;
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeFragmentVM_Factory implements Factory<HomeFragmentVM> {
  private final Provider<Application> application;

  private final Provider<NetStatusHelper> netApi;

  private final Provider<HomeFragmentModel> homeModel;

  /**
   * Named bannerData but provides an OfflinePackageDownloadRepository; the name is carried
   * unchanged into create() and both newInstance() variants.
   */
  private final Provider<OfflinePackageDownloadRepository> bannerData;

  private final Provider<UserApi> userService;

  private final Provider<SyncApi> userConfigApi;

  public HomeFragmentVM_Factory(Provider<Application> application,
      Provider<NetStatusHelper> netApi, Provider<HomeFragmentModel> homeModel,
      Provider<OfflinePackageDownloadRepository> bannerData, Provider<UserApi> userService,
      Provider<SyncApi> userConfigApi) {
    this.application = application;
    this.netApi = netApi;
    this.homeModel = homeModel;
    this.bannerData = bannerData;
    this.userService = userService;
    this.userConfigApi = userConfigApi;
  }

  @Override
  public HomeFragmentVM get() {
    return newInstance();
  }

  public HomeFragmentVM newInstance() {
    // Left-to-right evaluation resolves application first and userConfigApi last; the view model
    // receives them in this positional order, so any reordering here must match the HomeFragmentVM
    // constructor.
    return new HomeFragmentVM(application.get(), netApi.get(), homeModel.get(), bannerData.get(), userService.get(), userConfigApi.get());
  }

  public static HomeFragmentVM_Factory create(Provider<Application> application,
      Provider<NetStatusHelper> netApi, Provider<HomeFragmentModel> homeModel,
      Provider<OfflinePackageDownloadRepository> bannerData, Provider<UserApi> userService,
      Provider<SyncApi> userConfigApi) {
    return new HomeFragmentVM_Factory(application, netApi, homeModel, bannerData, userService, userConfigApi);
  }

  public static HomeFragmentVM newInstance(Application application, NetStatusHelper netApi,
      HomeFragmentModel homeModel, OfflinePackageDownloadRepository bannerData,
      UserApi userService, SyncApi userConfigApi) {
    return new HomeFragmentVM(application, netApi, homeModel, bannerData, userService, userConfigApi);
  }
}
