/*
 * Assembles SettingActivityVM from eight dependencies, each held behind a Provider until an
 * instance is asked for. get() delegates to the instance newInstance(), which resolves every
 * provider and hands the results to the view model's constructor. create() and the constructor
 * only store providers, and the static newInstance() accepts values already resolved. Field and
 * parameter names do not follow the types: fileDownloader carries a UserPreference, fileCache a
 * FileManager, apiClient a NetService, wordRepository a StudyAlarmApi and userConfigApi a SyncApi,
 * so match positions by type when changing the signature.
 */
package com.zalrotia.grapes.homemodule.mvvm.viewmodel.activity;

import android.app.Application;

import com.zalrotia.grapes.filecp.storage.FileManager;
import com.zalrotia.grapes.filecp.storage.UserPreference;
import com.zalrotia.grapes.netcp._apis_.service.NetService;
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper;
import com.zalrotia.grapes.usermodule._apis_.arouter.SyncApi;
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi;
import com.zalrotia.grapes.wordmodule.api2.StudyAlarmApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingActivityVM_Factory implements Factory<SettingActivityVM> {
  private final Provider<Application> application;

  private final Provider<NetStatusHelper> netApi;

  private final Provider<UserPreference> fileDownloader;

  private final Provider<FileManager> fileCache;

  private final Provider<NetService> apiClient;

  private final Provider<StudyAlarmApi> wordRepository;

  private final Provider<UserApi> userService;

  private final Provider<SyncApi> userConfigApi;

  /**
   * newInstance() passes the resolved values positionally, so this parameter order must stay
   * aligned with the SettingActivityVM constructor's parameter list.
   */
  public SettingActivityVM_Factory(Provider<Application> application,
      Provider<NetStatusHelper> netApi, Provider<UserPreference> fileDownloader,
      Provider<FileManager> fileCache, Provider<NetService> apiClient,
      Provider<StudyAlarmApi> wordRepository, Provider<UserApi> userService,
      Provider<SyncApi> userConfigApi) {
    this.application = application;
    this.netApi = netApi;
    this.fileDownloader = fileDownloader;
    this.fileCache = fileCache;
    this.apiClient = apiClient;
    this.wordRepository = wordRepository;
    this.userService = userService;
    this.userConfigApi = userConfigApi;
  }

  @Override
  public SettingActivityVM get() {
    return newInstance();
  }

  public SettingActivityVM newInstance() {
    // Providers are called left to right, from application to userConfigApi; an exception from any
    // of them aborts construction before the later ones are asked.
    return new SettingActivityVM(application.get(), netApi.get(), fileDownloader.get(), fileCache.get(), apiClient.get(), wordRepository.get(), userService.get(), userConfigApi.get());
  }

  public static SettingActivityVM_Factory create(Provider<Application> application,
      Provider<NetStatusHelper> netApi, Provider<UserPreference> fileDownloader,
      Provider<FileManager> fileCache, Provider<NetService> apiClient,
      Provider<StudyAlarmApi> wordRepository, Provider<UserApi> userService,
      Provider<SyncApi> userConfigApi) {
    return new SettingActivityVM_Factory(application, netApi, fileDownloader, fileCache, apiClient, wordRepository, userService, userConfigApi);
  }

  public static SettingActivityVM newInstance(Application application, NetStatusHelper netApi,
      UserPreference fileDownloader, FileManager fileCache, NetService apiClient,
      StudyAlarmApi wordRepository, UserApi userService, SyncApi userConfigApi) {
    return new SettingActivityVM(application, netApi, fileDownloader, fileCache, apiClient, wordRepository, userService, userConfigApi);
  }
}
