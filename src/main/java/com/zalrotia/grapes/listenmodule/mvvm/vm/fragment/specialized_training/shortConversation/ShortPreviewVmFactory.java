/*
 * Builds ShortPreviewVM objects for the dependency graph, drawing the Application and
 * NetStatusHelper from two providers each time get is called; newInstance builds one from objects
 * already in hand.
 */
package com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.specialized_training.shortConversation;

import android.app.Application;

import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShortPreviewVmFactory implements Factory<ShortPreviewVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<NetStatusHelper> netRepositoryProvider;

  public ShortPreviewVmFactory(Provider<Application> applicationProvider,
      Provider<NetStatusHelper> netRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.netRepositoryProvider = netRepositoryProvider;
  }

  @Override
  public ShortPreviewVM get() {
    // Each call builds a new view model; whether the Application and NetStatusHelper behind it are
    // shared depends on the providers' own scoping.
    return createViewModel();
  }

  public ShortPreviewVM createViewModel() {
    return new ShortPreviewVM(
        applicationProvider.get(),
        netRepositoryProvider.get());
  }

  public static ShortPreviewVmFactory create(Provider<Application> applicationProvider,
      Provider<NetStatusHelper> netRepositoryProvider) {
    return new ShortPreviewVmFactory(applicationProvider, netRepositoryProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold both dependencies.
   */
  public static ShortPreviewVM newInstance(Application application, NetStatusHelper netRepository) {
    return new ShortPreviewVM(application, netRepository);
  }
}
