/*
 * Builds ShortConversationVM objects from ten stored providers, the same dependency types that
 * LongConversationVMFactory takes. The constructor only stores the providers. Each get resolves
 * all of them and passes the values to newInstance, which calls the view model constructor by
 * position. create wraps the constructor, and newInstance builds the view model from values that
 * are already resolved.
 */
package com.zalrotia.grapes.listenmodule.mvvm.vm.activity;

import android.app.Application;

import com.google.gson.Gson;
import com.zalrotia.grapes.filecp.storage.UserPreference;
import com.zalrotia.grapes.listenmodule.api.CommonCache;
import com.zalrotia.grapes.listenmodule.api.CommonService;
import com.zalrotia.grapes.listenmodule._apis_.ListenSyncApi;
import com.zalrotia.grapes.listenmodule.db.ListenFactory;
import com.zalrotia.grapes.listenmodule.repository.ListenFileRepository;
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper;
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShortConversationVMFactory implements Factory<ShortConversationVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<NetStatusHelper> netCpApiProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ListenSyncApi> listenConfigProvider;

  /**
   * Unlike LongConversationVMFactory, this factory takes CommonCache before CommonService. That
   * order runs through the constructor, create, get and newInstance alike.
   */
  private final Provider<CommonCache> commonCacheProvider;

  private final Provider<CommonService> listenApiProvider;

  /**
   * The ListenFileRepository is passed seventh, between CommonService and ListenFactory.
   */
  private final Provider<ListenFileRepository> listenSettingsProvider;

  private final Provider<ListenFactory> listenDataSourceProvider;

  private final Provider<UserPreference> fileRepositoryProvider;

  /**
   * The UserApi provider is the last argument everywhere in this class.
   */
  private final Provider<UserApi> userSessionProvider;

  public ShortConversationVMFactory(Provider<Application> applicationProvider,
      Provider<NetStatusHelper> netCpApiProvider, Provider<Gson> gsonProvider,
      Provider<ListenSyncApi> listenConfigProvider, Provider<CommonCache> commonCacheProvider,
      Provider<CommonService> listenApiProvider,
      Provider<ListenFileRepository> listenSettingsProvider,
      Provider<ListenFactory> listenDataSourceProvider,
      Provider<UserPreference> fileRepositoryProvider, Provider<UserApi> userSessionProvider) {
    // The providers are stored without being resolved or null-checked, so a missing binding fails
    // only when get runs.
    this.applicationProvider = applicationProvider;
    this.netCpApiProvider = netCpApiProvider;
    this.gsonProvider = gsonProvider;
    this.listenConfigProvider = listenConfigProvider;
    this.commonCacheProvider = commonCacheProvider;
    this.listenApiProvider = listenApiProvider;
    this.listenSettingsProvider = listenSettingsProvider;
    this.listenDataSourceProvider = listenDataSourceProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public ShortConversationVM get() {
    // Providers are queried left to right, so a failure in an early one means the later ones are
    // never called. All ten types differ, so passing them in the wrong order would not compile.
    return newInstance(applicationProvider.get(), netCpApiProvider.get(), gsonProvider.get(), listenConfigProvider.get(), commonCacheProvider.get(), listenApiProvider.get(), listenSettingsProvider.get(), listenDataSourceProvider.get(), fileRepositoryProvider.get(), userSessionProvider.get());
  }

  public static ShortConversationVMFactory create(Provider<Application> applicationProvider,
      Provider<NetStatusHelper> netCpApiProvider, Provider<Gson> gsonProvider,
      Provider<ListenSyncApi> listenConfigProvider, Provider<CommonCache> commonCacheProvider,
      Provider<CommonService> listenApiProvider,
      Provider<ListenFileRepository> listenSettingsProvider,
      Provider<ListenFactory> listenDataSourceProvider,
      Provider<UserPreference> fileRepositoryProvider, Provider<UserApi> userSessionProvider) {
    // The argument order matches this class's own constructor, not LongConversationVMFactory's.
    return new ShortConversationVMFactory(applicationProvider, netCpApiProvider, gsonProvider, listenConfigProvider, commonCacheProvider, listenApiProvider, listenSettingsProvider, listenDataSourceProvider, fileRepositoryProvider, userSessionProvider);
  }

  /**
   * Callers must pass CommonCache before CommonService here. Nothing is validated, so nulls go
   * straight to the ShortConversationVM constructor.
   */
  public static ShortConversationVM newInstance(Application application, NetStatusHelper netCpApi,
      Gson gson, ListenSyncApi listenConfig, CommonCache commonCache, CommonService listenApi,
      ListenFileRepository listenSettings, ListenFactory listenDataSource,
      UserPreference fileRepository, UserApi userSession) {
    return new ShortConversationVM(application, netCpApi, gson, listenConfig, commonCache, listenApi, listenSettings, listenDataSource, fileRepository, userSession);
  }
}
