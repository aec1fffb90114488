/*
 * Populates MineFragment's injectable members under Dagger's MembersInjector contract.
 * injectMembers forwards to injectTabFragment, which applies the child fragment injector, the
 * ViewModel factory and a UserApi in that order, each resolved from its provider on every call.
 * The first two use helpers from dagger.android and the MVVM module, and the UserApi is stored by
 * injectProfileStore.
 */
package com.zalrotia.grapes.homemodule.mvvm.ui.fragments;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.zalrotia.grapes.mvvmmodule.mvvm.activity.FragmentMembersInjector;
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class TabFragmentMembersInjector implements MembersInjector<MineFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector;

  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  private final Provider<UserApi> userStore;

  public TabFragmentMembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<UserApi> userStore) {
    this.childFragmentInjector = childFragmentInjector;
    this.viewModelFactory = viewModelFactory;
    this.userStore = userStore;
  }

  public static MembersInjector<MineFragment> create(
          Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector,
          Provider<ViewModelProvider.Factory> viewModelFactory,
          Provider<UserApi> userStore) {
    return new TabFragmentMembersInjector(
            childFragmentInjector,
            viewModelFactory,
            userStore);
  }

  @Override
  public void injectMembers(MineFragment instance) {
    injectTabFragment(instance);
  }

  /**
   * A second call re-resolves all three providers and overwrites the previously injected values.
   */
  public void injectTabFragment(MineFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjector.get());
    FragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    injectProfileStore(instance, userStore.get());
  }

  /**
   * The parameter is named profileStore but is stored in MineFragment.userApi, a field that must
   * stay visible from this package for the direct assignment to compile.
   */
  public static void injectProfileStore(MineFragment instance, UserApi profileStore) {
    instance.userApi = profileStore;
  }

}
