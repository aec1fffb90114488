/*
 * Dagger-style factory that produces a WordFactory from providers of Observable<DaoSession> and
 * GradeApi. Nothing is cached, so each get() or create() call yields a new WordFactory built from
 * fresh provider values, taken in constructor-argument order.
 */
package com.zalrotia.grapes.wordmodule.statistics;

import dagger.internal.Factory;

import io.reactivex.Observable;

import javax.inject.Provider;

import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession;
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi;

public final class WordSearchFactory implements Factory {
  private final Provider<Observable<DaoSession>> wordDaoProvider;

  /**
   * Holds a GradeApi provider; its value becomes the second constructor argument of each
   * WordFactory.
   */
  private final Provider<GradeApi> userApiProvider;

  public WordSearchFactory(
      Provider<Observable<DaoSession>> wordDaoProvider,
      Provider<GradeApi> userApiProvider) {  
    this.wordDaoProvider = wordDaoProvider;
    this.userApiProvider = userApiProvider;
  }

  @Override
  public Object get() {
    return create();
  }

  public WordFactory create() {  
    return new WordFactory(
        wordDaoProvider.get(), 
        userApiProvider.get());
  }

  public static WordSearchFactory create(
      Provider<Observable<DaoSession>> wordDaoProvider,
      Provider<GradeApi> userApiProvider) {  
    return new WordSearchFactory(wordDaoProvider, userApiProvider);
  }

  /** Proxies {@link WordFactory#WordFactory(Observable, GradeApi)}. */
  public static WordFactory newWordFactory(
      Observable<DaoSession> wordDao, GradeApi userApi) {
    // Builds a WordFactory from values the caller already holds, with no provider lookups
    // involved.
    return new WordFactory(wordDao, userApi);
  }
}
