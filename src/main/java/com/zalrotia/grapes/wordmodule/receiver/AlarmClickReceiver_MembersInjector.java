/*
 * Sets the homeRepository field on an existing AlarmClickReceiver. injectMembers() goes through
 * injectReceiver(), which fetches a value from the provider on each call and passes it to the
 * static setter. That setter can also be called directly with any value.
 */
package com.zalrotia.grapes.wordmodule.receiver;

import com.zalrotia.grapes.homemodule.repository.HomeRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmClickReceiver_MembersInjector implements MembersInjector<AlarmClickReceiver> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  public AlarmClickReceiver_MembersInjector(Provider<HomeRepository> homeRepositoryProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  public static MembersInjector<AlarmClickReceiver> create(
      Provider<HomeRepository> homeRepositoryProvider) {
    return new AlarmClickReceiver_MembersInjector(homeRepositoryProvider);
  }

  @Override
  public void injectMembers(AlarmClickReceiver instance) {
    injectReceiver(instance);
  }

  public void injectReceiver(AlarmClickReceiver instance) {
    setHomeRepository(instance, homeRepositoryProvider.get());
  }

  public static void setHomeRepository(AlarmClickReceiver instance, HomeRepository homeRepository) {
    // The direct field write needs homeRepository to be visible in this package, so making it
    // private would break this class.
    instance.homeRepository = homeRepository;
  }
}
