/*
 * Provides StudyAlarm instances for dependency injection from a single UserApi provider.
 */
package com.zalrotia.grapes.wordmodule.util;

import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiServiceFactory implements Factory<StudyAlarm> {
  private final Provider<UserApi> userApiProvider;

  public ApiServiceFactory(Provider<UserApi> userApiProvider) {
    this.userApiProvider = userApiProvider;
  }

  @Override
  public StudyAlarm get() {
    return new StudyAlarm(userApiProvider.get());
  }

  public static ApiServiceFactory create(Provider<UserApi> userApiProvider) {
    return new ApiServiceFactory(userApiProvider);
  }

  /**
   * Builds a StudyAlarm from a UserApi that is already resolved, skipping the provider.
   */
  public static StudyAlarm newInstance(UserApi userApi) {
    return new StudyAlarm(userApi);
  }
}
