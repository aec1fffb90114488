/*
 * Injects the same two fields as ConversationFragmentMembersInjector for any
 * BaseShowFullTextFragment, whatever view-model type T it is parameterised with. The child
 * fragment injector goes in through DaggerFragment's injector and the view-model factory through
 * FragmentMembersInjector. Both are resolved from providers at injection time.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.fragment;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.zalrotia.grapes.mvvmmodule.mvvm.activity.FragmentMembersInjector;
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GenericFragmentMembersInjector<T extends BaseViewModel> implements MembersInjector<BaseShowFullTextFragment<T>> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public GenericFragmentMembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childInjectorProvider = childInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  // T only fixes the target type. The providers do not depend on T, so the same pair of providers
  // serves every view-model type.
  public static <T extends BaseViewModel> MembersInjector<BaseShowFullTextFragment<T>> create(
      Provider<DispatchingAndroidInjector<Fragment>> childInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new GenericFragmentMembersInjector<T>(childInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BaseShowFullTextFragment<T> instance) {
    // The order matches ConversationFragmentMembersInjector: the child injector is set first, and
    // then the view-model factory.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childInjectorProvider.get());
    FragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
