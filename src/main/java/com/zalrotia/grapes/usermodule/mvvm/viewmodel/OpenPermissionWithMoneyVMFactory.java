/*
 * Builds OpenPermissionWithMoneyVM instances from five injected providers, in the same order as
 * the nickname factory. The constructor or create stores them, and get delegates to
 * createViewModel, which resolves every provider once per call into a new view model. newInstance
 * accepts already-resolved dependencies.
 */
package com.zalrotia.grapes.usermodule.mvvm.viewmodel;

import android.app.Application;

import com.zalrotia.grapes.filecp.storage.UserPreference;
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper;
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi;
import com.zalrotia.grapes.usermodule.api.CommonService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OpenPermissionWithMoneyVMFactory implements Factory {
  private final Provider<Application> application;

  private final Provider<NetStatusHelper> netApi;

  private final Provider<CommonService> userApi;

  private final Provider<UserPreference> fileRepo;

  /**
   * Provides a UserApi; the UserPreference arrives through fileRepo.
   */
  private final Provider<UserApi> userSession;

  public OpenPermissionWithMoneyVMFactory(
      Provider<Application> application,
      Provider<NetStatusHelper> netApi,
      Provider<CommonService> userApi,
      Provider<UserPreference> fileRepo,
      Provider<UserApi> userSession) {
    this.application = application;
    this.netApi = netApi;
    this.userApi = userApi;
    this.fileRepo = fileRepo;
    // Stored unchecked, so a null provider only throws when createViewModel calls get on it.
    this.userSession = userSession;
  }

  @Override
  public OpenPermissionWithMoneyVM get() {
    return createViewModel();
  }

  public OpenPermissionWithMoneyVM createViewModel() {
    // Each call yields a new view model. Each provider's scoping decides whether view models share
    // a dependency, and the distinct parameter types keep argument order compile-checked.
    return new OpenPermissionWithMoneyVM(application.get(), netApi.get(), userApi.get(), fileRepo.get(), userSession.get());
  }

  public static OpenPermissionWithMoneyVMFactory create(
      Provider<Application> application,
      Provider<NetStatusHelper> netApi,
      Provider<CommonService> userApi,
      Provider<UserPreference> fileRepo,
      Provider<UserApi> userSession) {
    return new OpenPermissionWithMoneyVMFactory(application, netApi, userApi, fileRepo, userSession);
  }

  public static OpenPermissionWithMoneyVM newInstance(Application application,
      NetStatusHelper netApi, CommonService userApi, UserPreference fileRepo, UserApi userSession) {
    return new OpenPermissionWithMoneyVM(application, netApi, userApi, fileRepo, userSession);
  }
}
