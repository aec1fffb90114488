/*
 * Supplies ShortStep0FragmentVM objects to the dependency graph from Application, NetStatusHelper
 * and ListenFileManager providers. The providers are left untouched until get runs. get delegates
 * to createViewModel, which constructs a new view model from one value of each provider;
 * newInstance takes the three values directly.
 */
package com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.specialized_training.shortConversation;

import android.app.Application;

import com.zalrotia.grapes.filecp.storage.ListenFileManager;
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShortStep0FragmentVmFactory implements Factory<ShortStep0FragmentVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<NetStatusHelper> netRepositoryProvider;

  private final Provider<ListenFileManager> fileRepositoryProvider;

  public ShortStep0FragmentVmFactory(Provider<Application> applicationProvider,
      Provider<NetStatusHelper> netRepositoryProvider,
      Provider<ListenFileManager> fileRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.netRepositoryProvider = netRepositoryProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  @Override
  public ShortStep0FragmentVM get() {
    return createViewModel();
  }

  public ShortStep0FragmentVM createViewModel() {
    // Every call returns a separate ShortStep0FragmentVM, and the three providers are read in the
    // same order as the constructor parameters.
    return new ShortStep0FragmentVM(
        applicationProvider.get(),
        netRepositoryProvider.get(),
        fileRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor; it does nothing beyond storing the three providers.
   */
  public static ShortStep0FragmentVmFactory create(Provider<Application> applicationProvider,
      Provider<NetStatusHelper> netRepositoryProvider,
      Provider<ListenFileManager> fileRepositoryProvider) {
    return new ShortStep0FragmentVmFactory(applicationProvider, netRepositoryProvider, fileRepositoryProvider);
  }

  /**
   * Useful when the caller has already resolved the dependencies and wants no provider lookups.
   */
  public static ShortStep0FragmentVM newInstance(Application application,
      NetStatusHelper netRepository, ListenFileManager fileStore) {
    return new ShortStep0FragmentVM(application, netRepository, fileStore);
  }
}
