/*
 * Builds DBPatchApiImpl objects for Dagger from three providers: an AppPreference, a FileManager
 * and an Observable of DaoSession. get hands off to provideApiImpl, which reads each provider once
 * per call and passes the values to the constructor in that order. Each get therefore returns a
 * new instance, and nothing is cached here.
 */
package com.zalrotia.grapes.dbcp.impl;

import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession;
import com.zalrotia.grapes.filecp.storage.AppPreference;
import com.zalrotia.grapes.filecp.storage.FileManager;

import dagger.internal.Factory;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class DbcpApiImplFactory implements Factory<DBPatchApiImpl> {
  private final Provider<AppPreference> fileStoreProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<Observable<DaoSession>> daoProvider;

  public DbcpApiImplFactory(Provider<AppPreference> fileStoreProvider,
      Provider<FileManager> fileManagerProvider, Provider<Observable<DaoSession>> daoProvider) {
    this.fileStoreProvider = fileStoreProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public DBPatchApiImpl get() {
    return provideApiImpl();
  }

  /**
   * Provider values are read at call time, so the providers passed in decide any scoping of the
   * inputs.
   */
  public DBPatchApiImpl provideApiImpl() {
    return new DBPatchApiImpl(fileStoreProvider.get(), fileManagerProvider.get(), daoProvider.get());
  }

  public static DbcpApiImplFactory create(Provider<AppPreference> fileStoreProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<Observable<DaoSession>> daoProvider) {
    return new DbcpApiImplFactory(fileStoreProvider, fileManagerProvider, daoProvider);
  }

  /**
   * Constructs directly from values already in hand, with no providers involved.
   */
  public static DBPatchApiImpl newApiImpl(AppPreference fileStore, FileManager fileManager,
      Observable<DaoSession> dao) {
    return new DBPatchApiImpl(fileStore, fileManager, dao);
  }
}
