/*
 * Dagger factory for DbcpRepository. get hands off to createRepository, which pulls a Context and
 * an AppPreference from the providers on each call and builds a new repository, so no instance is
 * cached here.
 */
package com.zalrotia.grapes.dbcp.repository;

import android.content.Context;

import com.zalrotia.grapes.filecp.storage.AppPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DbcpRepositoryFactory implements Factory<DbcpRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<AppPreference> fileStoreProvider;

  public DbcpRepositoryFactory(Provider<Context> contextProvider,
      Provider<AppPreference> fileStoreProvider) {
    this.contextProvider = contextProvider;
    this.fileStoreProvider = fileStoreProvider;
  }

  @Override
  public DbcpRepository get() {
    return createRepository();
  }

  public DbcpRepository createRepository() {
    return new DbcpRepository(contextProvider.get(), fileStoreProvider.get());
  }

  public static DbcpRepositoryFactory create(Provider<Context> contextProvider,
      Provider<AppPreference> fileStoreProvider) {
    return new DbcpRepositoryFactory(contextProvider, fileStoreProvider);
  }

  /**
   * Builds a repository from values already in hand, without going through providers.
   */
  public static DbcpRepository newRepository(Context context, AppPreference fileStore) {
    return new DbcpRepository(context, fileStore);
  }
}
