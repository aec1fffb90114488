/*
 * Fills the two injectable members of a ConversationPlayFragment: a dispatching child fragment
 * injector and a ViewModelProvider.Factory. Both come from Providers kept in final fields. Each
 * injectMembers call fetches fresh values through get() and hands them to static setters, first
 * the child injector and then the factory.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.conversation;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.specialized_training.BaseConversationFragmentVM;
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.FragmentMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

/**
 * Generic over the view model type so one class serves each ConversationPlayFragment
 * parameterization; T plays no part in the injection itself.
 */
public final class ConversationFragment_MembersInjector<T extends BaseConversationFragmentVM> implements MembersInjector<ConversationPlayFragment<T>> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ConversationFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static factory equal to the constructor; the type parameter lets the caller fix T at the call
   * site.
   */
  public static <T extends BaseConversationFragmentVM> MembersInjector<ConversationPlayFragment<T>> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ConversationFragment_MembersInjector<T>(childFragmentInjectorProvider, viewModelFactoryProvider);
  }


  @Override
  public void injectMembers(ConversationPlayFragment<T> instance) {
    // Whatever get() returns is written as is, with no null check here.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    FragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());

  }
}
