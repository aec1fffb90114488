/*
 * Builds ExamMockCatalogueActivityVM objects from seven stored providers. The constructor only
 * keeps the providers, so nothing is resolved until get runs. Each get call then pulls one value
 * from every provider and passes them to newInstance, which hands them on by position to the view
 * model constructor. create is a static wrapper around the constructor, and newInstance lets a
 * caller that already holds the resolved dependencies build the view model without any providers.
 */
package com.zalrotia.grapes.listenmodule.mvvm.vm.activity;

import android.app.Application;

import com.zalrotia.grapes.filecp.storage.UserPreference;
import com.zalrotia.grapes.listenmodule.api.CommonCache;
import com.zalrotia.grapes.listenmodule.api.CommonService;
import com.zalrotia.grapes.listenmodule.db.ListenFactory;
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper;
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExamMockCatalogueActivityVMFactory implements Factory<ExamMockCatalogueActivityVM> {
  /**
   * Whether repeated get calls share one Application, or any other dependency below, depends on
   * how each provider is bound, not on this class.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<NetStatusHelper> netCpApiProvider;

  private final Provider<CommonService> listenApiProvider;

  private final Provider<CommonCache> commonCacheProvider;

  private final Provider<GradeApi> userApiProvider;

  private final Provider<UserPreference> fileRepositoryProvider;

  private final Provider<ListenFactory> listenDataSourceProvider;

  public ExamMockCatalogueActivityVMFactory(Provider<Application> applicationProvider,
      Provider<NetStatusHelper> netCpApiProvider, Provider<CommonService> listenApiProvider,
      Provider<CommonCache> commonCacheProvider, Provider<GradeApi> userApiProvider,
      Provider<UserPreference> fileRepositoryProvider,
      Provider<ListenFactory> listenDataSourceProvider) {
    // The fields are assigned as given, with no null check, so a null provider only fails later
    // when get dereferences it.
    this.applicationProvider = applicationProvider;
    this.netCpApiProvider = netCpApiProvider;
    this.listenApiProvider = listenApiProvider;
    this.commonCacheProvider = commonCacheProvider;
    this.userApiProvider = userApiProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.listenDataSourceProvider = listenDataSourceProvider;
  }

  @Override
  public ExamMockCatalogueActivityVM get() {
    // Providers are resolved left to right, so an exception from one provider stops the later ones
    // from being queried. The seven argument types all differ, so putting them in the wrong order
    // would not compile.
    return newInstance(applicationProvider.get(), netCpApiProvider.get(), listenApiProvider.get(), commonCacheProvider.get(), userApiProvider.get(), fileRepositoryProvider.get(), listenDataSourceProvider.get());
  }

  public static ExamMockCatalogueActivityVMFactory create(
      Provider<Application> applicationProvider, Provider<NetStatusHelper> netCpApiProvider,
      Provider<CommonService> listenApiProvider, Provider<CommonCache> commonCacheProvider,
      Provider<GradeApi> userApiProvider, Provider<UserPreference> fileRepositoryProvider,
      Provider<ListenFactory> listenDataSourceProvider) {
    return new ExamMockCatalogueActivityVMFactory(applicationProvider, netCpApiProvider, listenApiProvider, commonCacheProvider, userApiProvider, fileRepositoryProvider, listenDataSourceProvider);
  }

  /**
   * The parameter order here is the contract that get and any direct caller must follow. The
   * arguments are not checked, so a null reaches the ExamMockCatalogueActivityVM constructor
   * unchanged.
   */
  public static ExamMockCatalogueActivityVM newInstance(Application application,
      NetStatusHelper netCpApi, CommonService listenApi, CommonCache commonCache, GradeApi userApi,
      UserPreference fileRepository, ListenFactory listenDataSource) {
    return new ExamMockCatalogueActivityVM(application, netCpApi, listenApi, commonCache, userApi, fileRepository, listenDataSource);
  }
}
