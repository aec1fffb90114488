/*
 * Provides ShortStep1FragmentVM instances built from Application, NetStatusHelper and
 * ListenFileManager providers. The providers are stored as given. get hands off to
 * createViewModel, which resolves each provider once per call and passes the results straight to
 * the view model constructor. newInstance does the same from values the caller already holds.
 */
package com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.specialized_training.shortConversation;

import android.app.Application;

import com.zalrotia.grapes.filecp.storage.ListenFileManager;
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShortStep1FragmentVmFactory implements Factory<ShortStep1FragmentVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<NetStatusHelper> netRepositoryProvider;

  private final Provider<ListenFileManager> fileRepositoryProvider;

  public ShortStep1FragmentVmFactory(Provider<Application> applicationProvider,
      Provider<NetStatusHelper> netRepositoryProvider,
      Provider<ListenFileManager> fileRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.netRepositoryProvider = netRepositoryProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  @Override
  public ShortStep1FragmentVM get() {
    return createViewModel();
  }

  public ShortStep1FragmentVM createViewModel() {
    // There is no caching here: two get calls yield two distinct view models, though they may
    // share dependencies if the providers return shared objects.
    return new ShortStep1FragmentVM(
        applicationProvider.get(),
        netRepositoryProvider.get(),
        fileRepositoryProvider.get());
  }

  public static ShortStep1FragmentVmFactory create(Provider<Application> applicationProvider,
      Provider<NetStatusHelper> netRepositoryProvider,
      Provider<ListenFileManager> fileRepositoryProvider) {
    return new ShortStep1FragmentVmFactory(applicationProvider, netRepositoryProvider, fileRepositoryProvider);
  }

  /**
   * Bypasses the stored providers, so it can be used without constructing a factory at all.
   */
  public static ShortStep1FragmentVM newInstance(Application application,
      NetStatusHelper netRepository, ListenFileManager fileStore) {
    return new ShortStep1FragmentVM(application, netRepository, fileStore);
  }
}
