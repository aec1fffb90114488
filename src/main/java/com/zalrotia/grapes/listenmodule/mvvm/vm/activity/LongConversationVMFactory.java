/*
 * Builds LongConversationVM objects from ten stored providers, covering network status, Gson,
 * sync, cache, service, file repository, data source, preference and user access. The constructor
 * only stores the providers. Each get resolves all ten in a fixed order and passes them to
 * newInstance, which calls the view model constructor by position. create is a static wrapper
 * around the constructor, and newInstance builds the view model from values the caller already
 * holds.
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

public final class LongConversationVMFactory implements Factory<LongConversationVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<NetStatusHelper> netCpApiProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ListenSyncApi> listenConfigProvider;

  /**
   * Here the CommonService provider is declared before CommonCache. The sibling
   * ShortConversationVMFactory uses the reverse order, so arguments copied between the two must be
   * reordered.
   */
  private final Provider<CommonService> listenApiProvider;

  private final Provider<CommonCache> commonCacheProvider;

  /**
   * The field name and its ListenFileRepository type point to different things. Go by the type
   * when tracing which object is passed.
   */
  private final Provider<ListenFileRepository> listenSettingsProvider;

  private final Provider<ListenFactory> listenDataSourceProvider;

  private final Provider<UserPreference> fileRepositoryProvider;

  /**
   * This provider supplies a UserApi, which is the last argument of the view model constructor.
   */
  private final Provider<UserApi> userSessionProvider;

  public LongConversationVMFactory(Provider<Application> applicationProvider,
      Provider<NetStatusHelper> netCpApiProvider, Provider<Gson> gsonProvider,
      Provider<ListenSyncApi> listenConfigProvider, Provider<CommonService> listenApiProvider,
      Provider<CommonCache> commonCacheProvider,
      Provider<ListenFileRepository> listenSettingsProvider,
      Provider<ListenFactory> listenDataSourceProvider,
      Provider<UserPreference> fileRepositoryProvider, Provider<UserApi> userSessionProvider) {
    // The providers are only recorded, not resolved or null-checked, so binding problems surface
    // on the first get.
    this.applicationProvider = applicationProvider;
    this.netCpApiProvider = netCpApiProvider;
    this.gsonProvider = gsonProvider;
    this.listenConfigProvider = listenConfigProvider;
    this.listenApiProvider = listenApiProvider;
    this.commonCacheProvider = commonCacheProvider;
    this.listenSettingsProvider = listenSettingsProvider;
    this.listenDataSourceProvider = listenDataSourceProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public LongConversationVM get() {
    // All ten providers are resolved left to right, and an exception from one stops the rest.
    // Their declared types are all distinct, so a misordered argument fails to compile rather than
    // being passed silently.
    return newInstance(applicationProvider.get(), netCpApiProvider.get(), gsonProvider.get(), listenConfigProvider.get(), listenApiProvider.get(), commonCacheProvider.get(), listenSettingsProvider.get(), listenDataSourceProvider.get(), fileRepositoryProvider.get(), userSessionProvider.get());
  }

  public static LongConversationVMFactory create(Provider<Application> applicationProvider,
      Provider<NetStatusHelper> netCpApiProvider, Provider<Gson> gsonProvider,
      Provider<ListenSyncApi> listenConfigProvider, Provider<CommonService> listenApiProvider,
      Provider<CommonCache> commonCacheProvider,
      Provider<ListenFileRepository> listenSettingsProvider,
      Provider<ListenFactory> listenDataSourceProvider,
      Provider<UserPreference> fileRepositoryProvider, Provider<UserApi> userSessionProvider) {
    // Arguments pass through in the same order the constructor declares them.
    return new LongConversationVMFactory(applicationProvider, netCpApiProvider, gsonProvider, listenConfigProvider, listenApiProvider, commonCacheProvider, listenSettingsProvider, listenDataSourceProvider, fileRepositoryProvider, userSessionProvider);
  }

  /**
   * The parameter order here, with CommonService before CommonCache, is the order that get and
   * direct callers must use. No argument is checked, so a null reaches the LongConversationVM
   * constructor unchanged.
   */
  public static LongConversationVM newInstance(Application application, NetStatusHelper netCpApi,
      Gson gson, ListenSyncApi listenConfig, CommonService listenApi, CommonCache commonCache,
      ListenFileRepository listenSettings, ListenFactory listenDataSource,
      UserPreference fileRepository, UserApi userSession) {
    return new LongConversationVM(application, netCpApi, gson, listenConfig, listenApi, commonCache, listenSettings, listenDataSource, fileRepository, userSession);
  }
}
