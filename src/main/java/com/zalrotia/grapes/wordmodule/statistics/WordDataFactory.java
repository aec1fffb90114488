/*
 * Dagger-style factory that yields a CategoryFactory from a provider of Observable<DaoSession> and
 * a provider of GradeApi. Each get() or create() call takes one value from each provider and
 * constructs a new CategoryFactory; the static newCategoryFactory does the same from plain values.
 */
package com.zalrotia.grapes.wordmodule.statistics;

import dagger.internal.Factory;

import io.reactivex.Observable;

import javax.inject.Provider;

import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession;
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi;

public final class WordDataFactory implements Factory {
  /**
   * Supplies the Observable itself; it is passed on unchanged and is not subscribed here, so this
   * factory opens no session.
   */
  private final Provider<Observable<DaoSession>> wordDaoProvider;

  private final Provider<GradeApi> userApiProvider;

  public WordDataFactory(
      Provider<Observable<DaoSession>> wordDaoProvider,
      Provider<GradeApi> userApiProvider) {  
    this.wordDaoProvider = wordDaoProvider;
    this.userApiProvider = userApiProvider;
  }

  @Override
  public Object get() {
    return create();
  }

  public CategoryFactory create() {  
    return new CategoryFactory(
        wordDaoProvider.get(), 
        userApiProvider.get());
  }

  /**
   * This overload wraps providers into a factory, whereas the instance create builds the
   * CategoryFactory.
   */
  public static WordDataFactory create(
      Provider<Observable<DaoSession>> wordDaoProvider,
      Provider<GradeApi> userApiProvider) {  
    return new WordDataFactory(wordDaoProvider, userApiProvider);
  }

  /** Proxies {@link CategoryFactory#CategoryFactory(Observable, GradeApi)}. */
  public static CategoryFactory newCategoryFactory(
      Observable<DaoSession> wordDao, GradeApi userApi) {
    return new CategoryFactory(wordDao, userApi);
  }
}
