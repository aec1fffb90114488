/*
 * Injects any BaseExamMockProcessFragment, whatever its view model type, with a dispatching child
 * fragment injector and a ViewModelProvider.Factory. The Providers are captured at construction.
 * On each injectMembers call they are asked for values, which static setters write into the
 * fragment in a fixed order.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.exammock;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.exammock.BaseExamMockProcessVM;
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.FragmentMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

/**
 * T is bounded by BaseExamMockProcessVM only to match the fragment's type; injection never touches
 * it.
 */
public final class ExamMockProcessFragment_MembersInjector<T extends BaseExamMockProcessVM> implements MembersInjector<BaseExamMockProcessFragment<T>> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ExamMockProcessFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Generic static factory; T is inferred from the assignment target or given explicitly.
   */
  public static <T extends BaseExamMockProcessVM> MembersInjector<BaseExamMockProcessFragment<T>> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ExamMockProcessFragment_MembersInjector<T>(childFragmentInjectorProvider, viewModelFactoryProvider);
  }


  @Override
  public void injectMembers(BaseExamMockProcessFragment<T> instance) {
    // Providers are read here, not earlier, so each injected fragment gets whatever its provider
    // currently yields.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    FragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());

  }
}
