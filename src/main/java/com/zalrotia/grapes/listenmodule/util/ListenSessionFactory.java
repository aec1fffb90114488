/*
 * Produces ListenSyncApiImpl objects from three providers: CommonService, UserPreference and
 * ListenFactory. get delegates to createInstance, which resolves all three at call time and passes
 * them in constructor order. The public constructor and create only store the providers, and
 * newInstance builds from ready values.
 */
package com.zalrotia.grapes.listenmodule.util;

import com.zalrotia.grapes.filecp.storage.UserPreference;
import com.zalrotia.grapes.listenmodule.api.CommonService;
import com.zalrotia.grapes.listenmodule.db.ListenFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListenSessionFactory implements Factory<ListenSyncApiImpl> {
  private final Provider<CommonService> listenApiProvider;

  private final Provider<UserPreference> fileStoreProvider;

  private final Provider<ListenFactory> settingsProvider;

  public ListenSessionFactory(Provider<CommonService> listenApiProvider,
      Provider<UserPreference> fileStoreProvider,
      Provider<ListenFactory> settingsProvider) {
    this.listenApiProvider = listenApiProvider;
    this.fileStoreProvider = fileStoreProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ListenSyncApiImpl get() {
    return createInstance();
  }

  public ListenSyncApiImpl createInstance() {
    // A new ListenSyncApiImpl is made on every call, and each of its three dependencies is
    // requested from its provider at that moment.
    return new ListenSyncApiImpl(listenApiProvider.get(),
        fileStoreProvider.get(), settingsProvider.get());
  }

  public static ListenSessionFactory create(Provider<CommonService> listenApiProvider,
      Provider<UserPreference> fileStoreProvider,
      Provider<ListenFactory> settingsProvider) {
    return new ListenSessionFactory(listenApiProvider, fileStoreProvider, settingsProvider);
  }

  /**
   * Performs the same construction without providers, for code that already holds the three
   * dependencies.
   */
  public static ListenSyncApiImpl newInstance(CommonService listenApi, UserPreference fileStore,
      ListenFactory settings) {
    return new ListenSyncApiImpl(listenApi, fileStore, settings);
  }
}
