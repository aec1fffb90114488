/*
 * Completes injection of a BaseFragment by giving it a child-fragment injector and a
 * ViewModelProvider.Factory from two providers. injectMembers forwards to injectFields, which
 * resolves each provider once per call. It first sets the injector through
 * DaggerFragment_MembersInjector, so BaseFragment must be a DaggerFragment subtype, then sets the
 * factory via injectViewModelFactory. ChildFragmentMembersInjector also uses that static setter.
 */
package com.zalrotia.grapes.mvvmmodule.mvvm.activity;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class FragmentMembersInjector<T extends BaseViewModel> implements
    MembersInjector<BaseFragment<T>> {
  private final Provider<DispatchingAndroidInjector<Fragment>>
      childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FragmentMembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static <T extends BaseViewModel> MembersInjector<BaseFragment<T>> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new FragmentMembersInjector<T>(childFragmentInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BaseFragment<T> instance) {
    injectFields(instance);
  }

  public void injectFields(BaseFragment<T> instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static <T extends BaseViewModel> void injectViewModelFactory(
      BaseFragment<T> instance, ViewModelProvider.Factory viewModelFactory) {
    // This is a direct field write, so the factory field must stay visible within this package. It
    // overwrites any earlier value and throws a NullPointerException for a null instance.
    instance.factory = viewModelFactory;
  }
}
