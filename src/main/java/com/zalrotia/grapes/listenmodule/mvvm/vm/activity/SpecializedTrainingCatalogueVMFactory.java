/*
 * Builds SpecializedTrainingCatalogueVM objects from seven stored providers, including Gson and a
 * UserApi. The constructor keeps the providers without resolving them. Each get resolves all seven
 * and passes the values to newInstance, which calls the view model constructor by position. create
 * wraps the constructor, and newInstance builds the view model from values the caller already
 * holds.
 */
package com.zalrotia.grapes.listenmodule.mvvm.vm.activity;

import android.app.Application;

import com.google.gson.Gson;
import com.zalrotia.grapes.filecp.storage.UserPreference;
import com.zalrotia.grapes.listenmodule.api.CommonCache;
import com.zalrotia.grapes.listenmodule.api.CommonService;
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper;
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpecializedTrainingCatalogueVMFactory implements Factory<SpecializedTrainingCatalogueVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<NetStatusHelper> netCpApiProvider;

  private final Provider<CommonService> listenApiProvider;

  private final Provider<CommonCache> commonCacheProvider;

  /**
   * The UserPreference is passed fifth, right after CommonCache and before Gson.
   */
  private final Provider<UserPreference> fileRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * UserApi is the last argument. Whether each view model receives the same UserApi object depends
   * on how this provider is bound.
   */
  private final Provider<UserApi> userSessionProvider;

  public SpecializedTrainingCatalogueVMFactory(Provider<Application> applicationProvider,
      Provider<NetStatusHelper> netCpApiProvider, Provider<CommonService> listenApiProvider,
      Provider<CommonCache> commonCacheProvider, Provider<UserPreference> fileRepositoryProvider,
      Provider<Gson> gsonProvider, Provider<UserApi> userSessionProvider) {
    // The providers are stored as given, without null checks, so problems appear only on the first
    // get.
    this.applicationProvider = applicationProvider;
    this.netCpApiProvider = netCpApiProvider;
    this.listenApiProvider = listenApiProvider;
    this.commonCacheProvider = commonCacheProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.gsonProvider = gsonProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public SpecializedTrainingCatalogueVM get() {
    // Providers are resolved left to right, and an exception from one stops the rest from being
    // queried. All seven types differ, so a reordering here would fail to compile.
    return newInstance(applicationProvider.get(), netCpApiProvider.get(), listenApiProvider.get(), commonCacheProvider.get(), fileRepositoryProvider.get(), gsonProvider.get(), userSessionProvider.get());
  }

  public static SpecializedTrainingCatalogueVMFactory create(
      Provider<Application> applicationProvider, Provider<NetStatusHelper> netCpApiProvider,
      Provider<CommonService> listenApiProvider, Provider<CommonCache> commonCacheProvider,
      Provider<UserPreference> fileRepositoryProvider, Provider<Gson> gsonProvider,
      Provider<UserApi> userSessionProvider) {
    return new SpecializedTrainingCatalogueVMFactory(applicationProvider, netCpApiProvider, listenApiProvider, commonCacheProvider, fileRepositoryProvider, gsonProvider, userSessionProvider);
  }

  /**
   * The argument order must match the SpecializedTrainingCatalogueVM constructor. No argument is
   * checked for null before it is passed on.
   */
  public static SpecializedTrainingCatalogueVM newInstance(Application application,
      NetStatusHelper netCpApi, CommonService listenApi, CommonCache commonCache,
      UserPreference fileRepository, Gson gson, UserApi userSession) {
    return new SpecializedTrainingCatalogueVM(application, netCpApi, listenApi, commonCache, fileRepository, gson, userSession);
  }
}
