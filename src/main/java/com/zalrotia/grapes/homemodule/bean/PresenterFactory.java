/*
 * Builds OfflinePackageDownloadRepository instances from four providers under Dagger's Factory
 * contract. Each call to get goes through createPresenter, which asks every provider for a value
 * and passes the values positionally to the constructor. Nothing is cached here, so any sharing of
 * instances comes from how each provider is scoped. The two static create overloads return either
 * a factory wrapping providers or a single repository built from values already in hand.
 */
package com.zalrotia.grapes.homemodule.bean;

import com.zalrotia.grapes.filecp.storage.FileManager;
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi;
import com.zalrotia.grapes.wordmodule.api2.StudyPlanApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<OfflinePackageDownloadRepository> {
  private final Provider<HomeRepository> repository;

  private final Provider<FileManager> fileStore;

  private final Provider<StudyPlanApi> wordRepository;

  private final Provider<UserApi> userRepository;

  public PresenterFactory(
      Provider<HomeRepository> repository,
      Provider<FileManager> fileStore,
      Provider<StudyPlanApi> wordRepository,
      Provider<UserApi> userRepository) {
    this.repository = repository;
    this.fileStore = fileStore;
    this.wordRepository = wordRepository;
    this.userRepository = userRepository;
  }

  @Override
  public OfflinePackageDownloadRepository get() {
    return createPresenter();
  }

  /**
   * Providers are read in constructor parameter order (HomeRepository, FileManager, StudyPlanApi,
   * UserApi), and every call yields a new repository.
   */
  public OfflinePackageDownloadRepository createPresenter() {
    return new OfflinePackageDownloadRepository(
        repository.get(),
        fileStore.get(),
        wordRepository.get(),
        userRepository.get());
  }

  public static PresenterFactory create(Provider<HomeRepository> repository,
                                        Provider<FileManager> fileStore,
                                        Provider<StudyPlanApi> wordRepository,
                                        Provider<UserApi> userRepository) {
    return new PresenterFactory(repository,
            fileStore,
            wordRepository,
            userRepository
            );
  }

  /**
   * Skips the providers; the caller supplies the four resolved dependencies directly, in the same
   * order createPresenter uses.
   */
  public static OfflinePackageDownloadRepository create(HomeRepository repository,
                                                        FileManager fileStore,
                                                        StudyPlanApi wordRepository,
                                                        UserApi userRepository) {
    return new OfflinePackageDownloadRepository(
            repository,
            fileStore,
            wordRepository,
            userRepository);
  }
}
