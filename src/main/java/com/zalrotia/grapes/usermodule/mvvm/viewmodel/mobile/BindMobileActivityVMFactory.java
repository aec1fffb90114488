/*
 * Creates BindMobileActivityVM in two steps. The constructor receives only the Application and the
 * NetStatusHelper, then the three base-class fields are filled through the setters of
 * BaseMobileMembersInjector. get goes through createViewModel, so both steps always happen
 * together.
 */
package com.zalrotia.grapes.usermodule.mvvm.viewmodel.mobile;

import android.app.Application;

import com.google.gson.Gson;

import com.zalrotia.grapes.filecp.storage.UserPreference;
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper;
import com.zalrotia.grapes.usermodule.api.CommonService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindMobileActivityVMFactory implements Factory<BindMobileActivityVM> {
  private final Provider<Application> application;

  private final Provider<NetStatusHelper> networkService;

  private final Provider<CommonService> userApi;

  private final Provider<UserPreference> fileStore;

  private final Provider<Gson> gson;

  public BindMobileActivityVMFactory(Provider<Application> application,
      Provider<NetStatusHelper> networkService, Provider<CommonService> userApi,
      Provider<UserPreference> fileStore, Provider<Gson> gson) {
    this.application = application;
    this.networkService = networkService;
    this.userApi = userApi;
    this.fileStore = fileStore;
    this.gson = gson;
  }

  @Override
  public BindMobileActivityVM get() {
    return createViewModel();
  }

  public BindMobileActivityVM createViewModel() {
    // Only two of the five providers reach the constructor. The other three are set afterwards, so
    // nothing the constructor runs can use commonService, userPreference or gson.
    BindMobileActivityVM instance = new BindMobileActivityVM(application.get(), networkService.get());
    // BindMobileActivityVM is accepted where a BaseMobileActivityVM is expected, so the shared
    // static setters apply to it.
    BaseMobileMembersInjector.setUserApi(instance, userApi.get());
    BaseMobileMembersInjector.setFileStore(instance, fileStore.get());
    BaseMobileMembersInjector.setGson(instance, gson.get());
    return instance;
  }

  public static BindMobileActivityVMFactory create(Provider<Application> application,
      Provider<NetStatusHelper> networkService, Provider<CommonService> userApi,
      Provider<UserPreference> fileStore, Provider<Gson> gson) {
    return new BindMobileActivityVMFactory(application, networkService, userApi, fileStore, gson);
  }

  /**
   * Returns a view model with only the constructor arguments applied. The three base fields stay
   * as the constructor leaves them until the caller runs BindMobileMembersInjector or the setters.
   */
  public static BindMobileActivityVM newInstance(Application application,
      NetStatusHelper networkService) {
    return new BindMobileActivityVM(application, networkService);
  }
}
