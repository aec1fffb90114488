/*
 * Creates Process50FragmentVM objects for Dagger, holding one Provider field for each argument the
 * view model's constructor takes. get() and createViewModel() share one path: each call pulls a
 * value from all eight providers and hands them to the constructor. That gives a fresh view model
 * every time, and whether the dependencies inside it are fresh depends on how the providers are
 * scoped. The static create() builds a factory from providers, and newInstance() builds a view
 * model from values already resolved. Fields, constructors and both static methods mirror the view
 * model's constructor and must change with it.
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
public final class Process50FragmentVMFactory implements Factory<Process50FragmentVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<NetStatusHelper> netApiProvider;

  private final Provider<UserPreference> fileServiceProvider;

  private final Provider<GradeApi> userServiceProvider;

  private final Provider<UserApi> userConfigProvider;

  private final Provider<WordFactory> wordRepositoryProvider;

  private final Provider<VocRepository> studyStoreProvider;

  private final Provider<PicFileManager> fileDownloaderProvider;

  /**
   * Keeps the providers without resolving any of them, so wiring the factory never triggers
   * dependency creation. A null provider is only noticed when a view model is built.
   */
  public Process50FragmentVMFactory(Provider<Application> applicationProvider,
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
  public Process50FragmentVM get() {
    return createViewModel();
  }

  public Process50FragmentVM createViewModel() {
    // Each provider is called once per view model, left to right in field order. An exception from
    // any of them aborts construction and discards the values already obtained.
    return new Process50FragmentVM(applicationProvider.get(), netApiProvider.get(), fileServiceProvider.get(), userServiceProvider.get(), userConfigProvider.get(), wordRepositoryProvider.get(), studyStoreProvider.get(), fileDownloaderProvider.get());
  }

  public static Process50FragmentVMFactory create(
      Provider<Application> applicationProvider,
      Provider<NetStatusHelper> netApiProvider,
      Provider<UserPreference> fileServiceProvider,
      Provider<GradeApi> userServiceProvider,
      Provider<UserApi> userConfigProvider,
      Provider<WordFactory> wordRepositoryProvider,
      Provider<VocRepository> studyStoreProvider,
      Provider<PicFileManager> fileDownloaderProvider) {
    return new Process50FragmentVMFactory(applicationProvider, netApiProvider, fileServiceProvider, userServiceProvider, userConfigProvider, wordRepositoryProvider, studyStoreProvider, fileDownloaderProvider);
  }

  /**
   * Static and provider-free, for callers that already hold every dependency; nothing is resolved
   * or cached here.
   */
  public static Process50FragmentVM newInstance(Application application, NetStatusHelper netApi,
      UserPreference fileService, GradeApi userService, UserApi userConfig,
      WordFactory wordRepository, VocRepository studyStore, PicFileManager fileDownloader) {
    return new Process50FragmentVM(application, netApi, fileService, userService, userConfig, wordRepository, studyStore, fileDownloader);
  }
}
