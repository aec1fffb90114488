/*
 * Fills an ExamMockResultFragment with a dispatching child fragment injector and a
 * ViewModelProvider.Factory. Both are fetched from the stored Providers each time injectMembers
 * runs. They are written by static setters, first the child injector and then the factory.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.exammock;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.zalrotia.grapes.mvvmmodule.mvvm.activity.FragmentMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ExamMockResultFragment_MembersInjector implements MembersInjector<ExamMockResultFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Stores the providers only; nothing is resolved until injection time.
   */
  public ExamMockResultFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ExamMockResultFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ExamMockResultFragment_MembersInjector(childFragmentInjectorProvider, viewModelFactoryProvider);
  }


  @Override
  public void injectMembers(ExamMockResultFragment instance) {
    // The child injector is set first and the view model factory after, both on the same instance.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    FragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());

  }
}
