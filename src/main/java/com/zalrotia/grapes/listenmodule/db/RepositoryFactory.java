/*
 * Builds ListenFactory instances for Dagger from a provider of an Observable DaoSession stream.
 * The instance path asks the provider for the Observable on every get call, while the static
 * newRepository builds one from an Observable the caller already holds.
 */
package com.zalrotia.grapes.listenmodule.db;

import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession;

import dagger.internal.Factory;

import io.reactivex.Observable;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryFactory implements Factory<ListenFactory> {
  private final Provider<Observable<DaoSession>> providerProvider;

  public RepositoryFactory(Provider<Observable<DaoSession>> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public ListenFactory get() {
    // Nothing is cached here, so every call constructs a new ListenFactory around whatever
    // Observable the provider returns.
    return new ListenFactory(providerProvider.get());
  }

  public static RepositoryFactory create(Provider<Observable<DaoSession>> providerProvider) {
    return new RepositoryFactory(providerProvider);
  }

  public static ListenFactory newRepository(Observable<DaoSession> provider) {
    return new ListenFactory(provider);
  }
}
