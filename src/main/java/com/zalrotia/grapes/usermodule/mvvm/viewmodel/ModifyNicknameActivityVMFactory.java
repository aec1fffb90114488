/*
 * Builds ModifyNicknameActivityVM instances from five injected providers. create or the
 * constructor stores them, and get forwards to createViewModel, which resolves each provider once
 * per call into a new view model. newInstance takes already-resolved dependencies instead.
 */
package com.zalrotia.grapes.usermodule.mvvm.viewmodel;

import android.app.Application;

import com.zalrotia.grapes.filecp.storage.UserPreference;
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper;
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi;
import com.zalrotia.grapes.usermodule.api.CommonService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModifyNicknameActivityVMFactory implements Factory {
  private final Provider<Application> application;

  private final Provider<NetStatusHelper> netApi;

  private final Provider<CommonService> userApi;

  private final Provider<UserPreference> fileRepo;

  /**
   * Holds a UserApi provider; the UserPreference is supplied separately by fileRepo.
   */
  private final Provider<UserApi> userSession;

  public ModifyNicknameActivityVMFactory(
      Provider<Application> application,
      Provider<NetStatusHelper> netApi,
      Provider<CommonService> userApi,
      Provider<UserPreference> fileRepo,
      Provider<UserApi> userSession) {
    // Providers are kept without null checks, so a null one fails only when createViewModel calls
    // get.
    this.application = application;
    this.netApi = netApi;
    this.userApi = userApi;
    this.fileRepo = fileRepo;
    this.userSession = userSession;
  }

  @Override
  public ModifyNicknameActivityVM get() {
    return createViewModel();
  }

  public ModifyNicknameActivityVM createViewModel() {
    // Builds a fresh view model per call. Provider scoping decides whether view models share
    // dependencies, and the five distinct types make a misordered argument a compile error.
    return new ModifyNicknameActivityVM(application.get(), netApi.get(), userApi.get(), fileRepo.get(), userSession.get());
  }

  public static ModifyNicknameActivityVMFactory create(
      Provider<Application> application,
      Provider<NetStatusHelper> netApi,
      Provider<CommonService> userApi,
      Provider<UserPreference> fileRepo,
      Provider<UserApi> userSession) {
    return new ModifyNicknameActivityVMFactory(application, netApi, userApi, fileRepo, userSession);
  }

  public static ModifyNicknameActivityVM newInstance(Application application,
      NetStatusHelper netApi, CommonService userApi, UserPreference fileRepo, UserApi userSession) {
    return new ModifyNicknameActivityVM(application, netApi, userApi, fileRepo, userSession);
  }
}
