/*
 * Injects a BaseConversationResultFragment by pulling a dispatching child fragment injector and a
 * ViewModelProvider.Factory from two Providers and passing them to static setters. The providers
 * are stored once at construction and queried again on every injectMembers call. So a provider
 * without scoping yields a new object for each fragment it injects.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.conversation;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.specialized_training.BaseConversationResultFragmentVM;
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.FragmentMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ConversationResultFragment_MembersInjector<T extends BaseConversationResultFragmentVM> implements MembersInjector<BaseConversationResultFragment<T>> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Only keeps the providers; nothing is resolved until injectMembers runs.
   */
  public ConversationResultFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static <T extends BaseConversationResultFragmentVM> MembersInjector<BaseConversationResultFragment<T>> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ConversationResultFragment_MembersInjector<T>(childFragmentInjectorProvider, viewModelFactoryProvider);
  }


  @Override
  public void injectMembers(BaseConversationResultFragment<T> instance) {
    // The instance must already be constructed, since both calls write into it; the child injector
    // is set first, then the factory.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    FragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());

  }
}
