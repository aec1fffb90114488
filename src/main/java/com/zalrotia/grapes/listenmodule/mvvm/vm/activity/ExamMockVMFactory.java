/*
 * Builds ExamMockVM objects from eight stored providers, including a ListenFileManager and a Gson.
 * The constructor only records the providers. get resolves all eight on each call and passes the
 * values to newInstance, which calls the view model constructor with the same argument order.
 * create is a static wrapper around the constructor, and newInstance serves callers that already
 * hold resolved dependencies.
 */
package com.zalrotia.grapes.listenmodule.mvvm.vm.activity;

import android.app.Application;

import com.google.gson.Gson;
import com.zalrotia.grapes.filecp.storage.ListenFileManager;
import com.zalrotia.grapes.listenmodule.api.CommonCache;
import com.zalrotia.grapes.listenmodule.api.CommonService;
import com.zalrotia.grapes.listenmodule.db.ListenFactory;
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper;
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExamMockVMFactory implements Factory<ExamMockVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<NetStatusHelper> netCpApiProvider;

  /**
   * This provider is declared third, so its value is passed third to newInstance, between
   * NetStatusHelper and CommonService.
   */
  private final Provider<ListenFileManager> fileStoreProvider;

  private final Provider<CommonService> listenApiProvider;

  private final Provider<CommonCache> commonCacheProvider;

  private final Provider<ListenFactory> listenDataSourceProvider;

  private final Provider<GradeApi> userApiProvider;

  /**
   * Gson is the last constructor argument. Every ExamMockVM built here receives whatever Gson
   * instance this provider returns at that moment.
   */
  private final Provider<Gson> gsonProvider;

  public ExamMockVMFactory(Provider<Application> applicationProvider,
      Provider<NetStatusHelper> netCpApiProvider, Provider<ListenFileManager> fileStoreProvider,
      Provider<CommonService> listenApiProvider, Provider<CommonCache> commonCacheProvider,
      Provider<ListenFactory> listenDataSourceProvider, Provider<GradeApi> userApiProvider,
      Provider<Gson> gsonProvider) {
    // The providers are stored as given and never resolved or checked during construction, so a
    // faulty binding only shows up on the first get.
    this.applicationProvider = applicationProvider;
    this.netCpApiProvider = netCpApiProvider;
    this.fileStoreProvider = fileStoreProvider;
    this.listenApiProvider = listenApiProvider;
    this.commonCacheProvider = commonCacheProvider;
    this.listenDataSourceProvider = listenDataSourceProvider;
    this.userApiProvider = userApiProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ExamMockVM get() {
    // Providers are queried left to right. If one throws, no view model is built and the remaining
    // providers are never called. All eight types differ, so a reordering here would fail to
    // compile rather than swap dependencies.
    return newInstance(applicationProvider.get(), netCpApiProvider.get(), fileStoreProvider.get(), listenApiProvider.get(), commonCacheProvider.get(), listenDataSourceProvider.get(), userApiProvider.get(), gsonProvider.get());
  }

  public static ExamMockVMFactory create(Provider<Application> applicationProvider,
      Provider<NetStatusHelper> netCpApiProvider, Provider<ListenFileManager> fileStoreProvider,
      Provider<CommonService> listenApiProvider, Provider<CommonCache> commonCacheProvider,
      Provider<ListenFactory> listenDataSourceProvider, Provider<GradeApi> userApiProvider,
      Provider<Gson> gsonProvider) {
    return new ExamMockVMFactory(applicationProvider, netCpApiProvider, fileStoreProvider, listenApiProvider, commonCacheProvider, listenDataSourceProvider, userApiProvider, gsonProvider);
  }

  /**
   * The argument order must match the ExamMockVM constructor. Nothing here checks for null, so a
   * null argument is passed straight through.
   */
  public static ExamMockVM newInstance(Application application, NetStatusHelper netCpApi,
      ListenFileManager fileStore, CommonService listenApi, CommonCache commonCache,
      ListenFactory listenDataSource, GradeApi userApi, Gson gson) {
    return new ExamMockVM(application, netCpApi, fileStore, listenApi, commonCache, listenDataSource, userApi, gson);
  }
}
