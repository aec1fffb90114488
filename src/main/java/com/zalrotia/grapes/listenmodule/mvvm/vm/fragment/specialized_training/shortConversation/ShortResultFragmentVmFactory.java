/*
 * Creates ShortResultFragmentVM instances from five providers: Application, NetStatusHelper,
 * ListenFileManager, UserApi and CommonService. The constructor and create only store the
 * providers, and nothing is resolved until get. get defers to createViewModel, which pulls one
 * object from each provider and passes them to the view model constructor. newInstance offers the
 * same construction from objects already resolved.
 */
package com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.specialized_training.shortConversation;

import android.app.Application;

import com.zalrotia.grapes.filecp.storage.ListenFileManager;
import com.zalrotia.grapes.listenmodule.api.CommonService;
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper;
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/** The Factory for ShortResultFragmentVM */
public final class ShortResultFragmentVmFactory implements Factory<ShortResultFragmentVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<NetStatusHelper> netRepositoryProvider;

  private final Provider<ListenFileManager> fileRepositoryProvider;

  private final Provider<UserApi> userRepositoryProvider;

  private final Provider<CommonService> listenApiProvider;

  public ShortResultFragmentVmFactory(Provider<Application> applicationProvider,
      Provider<NetStatusHelper> netRepositoryProvider,
      Provider<ListenFileManager> fileRepositoryProvider,
      Provider<UserApi> userRepositoryProvider, Provider<CommonService> listenApiProvider) {
    this.applicationProvider = applicationProvider;
    this.netRepositoryProvider = netRepositoryProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.listenApiProvider = listenApiProvider;
  }

  @Override
  public ShortResultFragmentVM get() {
    return createViewModel();
  }

  public ShortResultFragmentVM createViewModel() {
    // Arguments go in a fixed order (application, net status, file manager, user API, common
    // service) that must match the ShortResultFragmentVM constructor. All five providers are
    // queried on every call, so each view model gets freshly requested dependencies.
    return new ShortResultFragmentVM(
        applicationProvider.get(),
        netRepositoryProvider.get(),
        fileRepositoryProvider.get(),
        userRepositoryProvider.get(),
        listenApiProvider.get());
  }

  public static ShortResultFragmentVmFactory create(Provider<Application> applicationProvider,
      Provider<NetStatusHelper> netRepositoryProvider,
      Provider<ListenFileManager> fileRepositoryProvider,
      Provider<UserApi> userRepositoryProvider, Provider<CommonService> listenApiProvider) {
    return new ShortResultFragmentVmFactory(applicationProvider, netRepositoryProvider, fileRepositoryProvider, userRepositoryProvider, listenApiProvider);
  }

  /**
   * The parameter order matches createViewModel, so both paths build the same kind of view model
   * from the same inputs.
   */
  public static ShortResultFragmentVM newInstance(Application application,
      NetStatusHelper netRepository, ListenFileManager fileStore, UserApi userRepository,
      CommonService listenApi) {
    return new ShortResultFragmentVM(application, netRepository, fileStore, userRepository, listenApi);
  }
}
