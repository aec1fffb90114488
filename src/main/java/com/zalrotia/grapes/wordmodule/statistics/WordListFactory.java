/*
 * Dagger-style factory that builds a StatisticsFactory from a provider of Observable<DaoSession>.
 * It makes a new instance per call, and the static proxy takes the Observable directly.
 */
package com.zalrotia.grapes.wordmodule.statistics;

import dagger.internal.Factory;

import io.reactivex.Observable;

import javax.inject.Provider;

import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession;

public final class WordListFactory implements Factory {
  private final Provider<Observable<DaoSession>> wordDaoProvider;

  public WordListFactory(Provider<Observable<DaoSession>> wordDaoProvider) {  
    this.wordDaoProvider = wordDaoProvider;
  }

  @Override
  public Object get() {
    return create();
  }

  /**
   * Takes one value from the provider per call, so a provider that returns a new Observable each
   * time gives each StatisticsFactory its own stream.
   */
  public StatisticsFactory create() {  
    return new StatisticsFactory(wordDaoProvider.get());
  }

  public static WordListFactory create(
      Provider<Observable<DaoSession>> wordDaoProvider) {  
    return new WordListFactory(wordDaoProvider);
  }

  /** Proxies {@link StatisticsFactory#StatisticsFactory(Observable)}. */
  public static StatisticsFactory newStatisticsFactory(Observable<DaoSession> wordDao) {
    // Skips the provider and takes the Observable directly, building the same kind of object that
    // create() would from the provider's value.
    return new StatisticsFactory(wordDao);
  }
}
