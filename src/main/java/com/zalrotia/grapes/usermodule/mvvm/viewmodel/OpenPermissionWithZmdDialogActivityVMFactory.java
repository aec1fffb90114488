/*
 * Builds OpenPermissionWithZmdDialogActivityVM instances from four injected providers. The
 * constructor or create stores them, and get delegates to createViewModel, which resolves each
 * provider once per call into a new view model. newInstance takes already-resolved dependencies.
 */
package com.zalrotia.grapes.usermodule.mvvm.viewmodel;

import android.app.Application;

import com.zalrotia.grapes.filecp.storage.UserPreference;
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper;
import com.zalrotia.grapes.usermodule.api.CommonService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OpenPermissionWithZmdDialogActivityVMFactory implements Factory {
  private final Provider<Application> application;

  private final Provider<NetStatusHelper> netApi;

  private final Provider<CommonService> userApi;

  private final Provider<UserPreference> fileRepo;

  public OpenPermissionWithZmdDialogActivityVMFactory(
      Provider<Application> application,
      Provider<NetStatusHelper> netApi,
      Provider<CommonService> userApi,
      Provider<UserPreference> fileRepo) {
    // No null checks are made, so a null provider only fails once createViewModel calls get.
    this.application = application;
    this.netApi = netApi;
    this.userApi = userApi;
    this.fileRepo = fileRepo;
  }

  @Override
  public OpenPermissionWithZmdDialogActivityVM get() {
    return createViewModel();
  }

  public OpenPermissionWithZmdDialogActivityVM createViewModel() {
    // Unlike the permission-with-money factory, no UserApi is passed. The view model gets exactly
    // these four values, and a fresh instance is built on each call.
    return new OpenPermissionWithZmdDialogActivityVM(application.get(), netApi.get(), userApi.get(), fileRepo.get());
  }

  public static OpenPermissionWithZmdDialogActivityVMFactory create(
      Provider<Application> application,
      Provider<NetStatusHelper> netApi,
      Provider<CommonService> userApi,
      Provider<UserPreference> fileRepo) {
    return new OpenPermissionWithZmdDialogActivityVMFactory(application, netApi, userApi, fileRepo);
  }

  /**
   * The caller supplies the four instances in constructor order; no provider is involved.
   */
  public static OpenPermissionWithZmdDialogActivityVM newInstance(Application application,
      NetStatusHelper netApi, CommonService userApi, UserPreference fileRepo) {
    return new OpenPermissionWithZmdDialogActivityVM(application, netApi, userApi, fileRepo);
  }
}
