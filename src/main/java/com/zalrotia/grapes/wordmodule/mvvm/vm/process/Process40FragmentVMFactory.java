/*
 * Builds Process40FragmentVM objects for Dagger from eight Provider fields, one for each argument
 * the view model's constructor takes. get() delegates to createViewModel(), which asks every
 * provider for a value and passes the results straight into the constructor. Each call therefore
 * yields a new view model, while whether its dependencies are new or shared is left to the
 * providers. create() only wraps providers into a factory, and newInstance() skips providers and
 * builds from values the caller already holds. A change to the view model's constructor has to be
 * made in the fields, the constructor and both static methods together.
 */
package com.zalrotia.grapes.wordmodule.mvvm.vm.process;

import android.app.Application;

import com.zalrotia.grapes.filecp.storage.PicFileManager;
import com.zalrotia.grapes.filecp.storage.UserPreference;
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper;
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi;
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi;
import com.zalrotia.grapes.wordmodule.pic.VocRepository;
import com.zalrotia.grapes.wordmodule.statistics.WordFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class Process40FragmentVMFactory implements Factory<Process40FragmentVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<NetStatusHelper> netApiProvider;

  private final Provider<UserPreference> fileServiceProvider;

  private final Provider<GradeApi> userServiceProvider;

  private final Provider<UserApi> userConfigProvider;

  private final Provider<WordFactory> wordRepositoryProvider;

  private final Provider<VocRepository> studyStoreProvider;

  private final Provider<PicFileManager> fileDownloaderProvider;

  /**
   * Only stores the providers and calls none of them, so the factory can be built before any
   * dependency is ready. A null provider fails only when createViewModel() runs.
   */
  public Process40FragmentVMFactory(Provider<Application> applicationProvider,
      Provider<NetStatusHelper> netApiProvider, Provider<UserPreference> fileServiceProvider,
      Provider<GradeApi> userServiceProvider, Provider<UserApi> userConfigProvider,
      Provider<WordFactory> wordRepositoryProvider,
      Provider<VocRepository> studyStoreProvider,
      Provider<PicFileManager> fileDownloaderProvider) {
    this.applicationProvider = applicationProvider;
    this.netApiProvider = netApiProvider;
    this.fileServiceProvider = fileServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.userConfigProvider = userConfigProvider;
    this.wordRepositoryProvider = wordRepositoryProvider;
    this.studyStoreProvider = studyStoreProvider;
    this.fileDownloaderProvider = fileDownloaderProvider;
  }

  @Override
  public Process40FragmentVM get() {
    return createViewModel();
  }

  public Process40FragmentVM createViewModel() {
    // Arguments are evaluated left to right, so the providers are queried in field order on every
    // call. If one throws, no view model is created and the values already fetched are dropped.
    return new Process40FragmentVM(applicationProvider.get(), netApiProvider.get(), fileServiceProvider.get(), userServiceProvider.get(), userConfigProvider.get(), wordRepositoryProvider.get(), studyStoreProvider.get(), fileDownloaderProvider.get());
  }

  public static Process40FragmentVMFactory create(
      Provider<Application> applicationProvider,
      Provider<NetStatusHelper> netApiProvider,
      Provider<UserPreference> fileServiceProvider,
      Provider<GradeApi> userServiceProvider,
      Provider<UserApi> userConfigProvider,
      Provider<WordFactory> wordRepositoryProvider,
      Provider<VocRepository> studyStoreProvider,
      Provider<PicFileManager> fileDownloaderProvider) {
    return new Process40FragmentVMFactory(applicationProvider, netApiProvider, fileServiceProvider, userServiceProvider, userConfigProvider, wordRepositoryProvider, studyStoreProvider, fileDownloaderProvider);
  }

  /**
   * Needs no factory instance and calls no provider, so the caller must supply all eight values.
   */
  public static Process40FragmentVM newInstance(Application application, NetStatusHelper netApi,
      UserPreference fileService, GradeApi userService, UserApi userConfig,
      WordFactory wordRepository, VocRepository studyStore, PicFileManager fileDownloader) {
    return new Process40FragmentVM(application, netApi, fileService, userService, userConfig, wordRepository, studyStore, fileDownloader);
  }
}
