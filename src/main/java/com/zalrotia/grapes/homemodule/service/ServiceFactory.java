/*
 * Creates HomeServiceImpl instances for Dagger's Factory contract from providers of StudyPlanApi,
 * GradeApi and UserApi. get defers to createService, which resolves all three providers and
 * constructs a new service on every call. The static overloads either wrap providers in a factory
 * or build a service from resolved values.
 */
package com.zalrotia.grapes.homemodule.service;

import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi;
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi;
import com.zalrotia.grapes.wordmodule.api2.StudyPlanApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<HomeServiceImpl> {
  private final Provider<StudyPlanApi> wordRepository;

  /**
   * This provider is named userApi but supplies a GradeApi; the UserApi comes from userRepository.
   */
  private final Provider<GradeApi> userApi;

  private final Provider<UserApi> userRepository;

  public ServiceFactory(
      Provider<StudyPlanApi> wordRepository,
      Provider<GradeApi> userApi,
      Provider<UserApi> userRepository) {
    this.wordRepository = wordRepository;
    this.userApi = userApi;
    this.userRepository = userRepository;
  }

  @Override
  public HomeServiceImpl get() {
    return createService();
  }

  public HomeServiceImpl createService() {
    return new HomeServiceImpl(wordRepository.get(), userApi.get(), userRepository.get());
  }

  public static ServiceFactory create(Provider<StudyPlanApi> wordRepository,
                                      Provider<GradeApi> userApi,
                                      Provider<UserApi> userRepository) {
    return new ServiceFactory(wordRepository, userApi, userRepository);
  }

  public static HomeServiceImpl create(StudyPlanApi wordRepository,
                                       GradeApi userApi,
                                       UserApi userRepository) {
    return new HomeServiceImpl(wordRepository, userApi, userRepository);
  }
}
