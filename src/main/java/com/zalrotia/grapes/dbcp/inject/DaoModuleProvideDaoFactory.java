/*
 * Dagger factory for DaoModule.provideDao. get calls provideDao, which takes a DbcpRepository from
 * the provider on every call and passes it, with the module, to invokeProvideDao.
 */
package com.zalrotia.grapes.dbcp.inject;

import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession;
import com.zalrotia.grapes.dbcp.repository.DbcpRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class DaoModuleProvideDaoFactory implements Factory<Observable<DaoSession>> {
  private final DaoModule module;

  private final Provider<DbcpRepository> dbProvider;

  public DaoModuleProvideDaoFactory(DaoModule module, Provider<DbcpRepository> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public Observable<DaoSession> get() {
    return provideDao();
  }

  public Observable<DaoSession> provideDao() {
    return invokeProvideDao(module, dbProvider.get());
  }

  public static DaoModuleProvideDaoFactory create(DaoModule module,
      Provider<DbcpRepository> dbProvider) {
    return new DaoModuleProvideDaoFactory(module, dbProvider);
  }

  /**
   * A null result from the module throws a NullPointerException with this message, because the
   * provides method is not marked nullable.
   */
  public static Observable<DaoSession> invokeProvideDao(DaoModule instance, DbcpRepository db) {
    return Preconditions.checkNotNull(instance.provideDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
