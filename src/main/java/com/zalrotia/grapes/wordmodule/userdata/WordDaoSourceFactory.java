/*
 * Supplies DbHelperImpl objects. provide() or get() asks the stored provider for an Observable of
 * DaoSession and hands it to a new DbHelperImpl, while newInstance() takes the Observable
 * directly.
 */
package com.zalrotia.grapes.wordmodule.userdata;

import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession;

import dagger.internal.Factory;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class WordDaoSourceFactory implements Factory {
  private final Provider<Observable<DaoSession>> daoProvider;

  public WordDaoSourceFactory(Provider<Observable<DaoSession>> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public DbHelperImpl provide() {
    // The Observable is passed on as given; this factory neither subscribes to it nor waits for a
    // session.
    return new DbHelperImpl(daoProvider.get());
  }

  public static WordDaoSourceFactory create(Provider<Observable<DaoSession>> daoProvider) {
    return new WordDaoSourceFactory(daoProvider);
  }

  public static DbHelperImpl newInstance(Observable<DaoSession> dao) {
    return new DbHelperImpl(dao);
  }
}
