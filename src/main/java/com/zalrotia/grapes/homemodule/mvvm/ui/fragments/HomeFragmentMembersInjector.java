/*
 * Fills HomeFragment's injectable members under Dagger's MembersInjector contract. injectMembers
 * routes to injectHomeFragment, which sets the child fragment injector, then the ViewModel
 * factory, then the SyncApi field, drawing one value from each provider per call. The first two go
 * through helpers from dagger.android and the MVVM module; only the SyncApi assignment is written
 * in this class.
 */
package com.zalrotia.grapes.homemodule.mvvm.ui.fragments;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.zalrotia.grapes.mvvmmodule.mvvm.activity.FragmentMembersInjector;
import com.zalrotia.grapes.usermodule._apis_.arouter.SyncApi;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class HomeFragmentMembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector;

  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  private final Provider<SyncApi> userStore;

  public HomeFragmentMembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<SyncApi> userStore) {
    this.childFragmentInjector = childFragmentInjector;
    this.viewModelFactory = viewModelFactory;
    this.userStore = userStore;
  }

  public static MembersInjector<HomeFragment> create(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector,
                                                     Provider<ViewModelProvider.Factory> viewModelFactory,
                                                     Provider<SyncApi> userStore) {
    return new HomeFragmentMembersInjector(childFragmentInjector,
            viewModelFactory,
            userStore);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    injectHomeFragment(instance);
  }

  public void injectHomeFragment(HomeFragment instance) {
    // Runs on every injection; calling it again replaces all three members with fresh provider
    // values.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjector.get());
    FragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    injectUserStore(instance, userStore.get());
  }

  /**
   * Writes the field directly, so HomeFragment.userStore must stay accessible from this package,
   * and making it private or renaming it breaks injection.
   */
  public static void injectUserStore(HomeFragment instance, SyncApi userStore) {
    instance.userStore = userStore;
  }

}
