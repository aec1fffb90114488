/*
 * Completes an ExamMockAnalysisFragment by setting its child fragment injector and its
 * ViewModelProvider.Factory. The two values come from Providers captured at construction. They are
 * fetched anew on each injectMembers call, so their lifetime depends on how those providers are
 * scoped.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.exammock;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.zalrotia.grapes.mvvmmodule.mvvm.activity.FragmentMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ExamMockAnalysisFragment_MembersInjector implements MembersInjector<ExamMockAnalysisFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Holds the providers only; resolving them is deferred to injection time.
   */
  public ExamMockAnalysisFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ExamMockAnalysisFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ExamMockAnalysisFragment_MembersInjector(childFragmentInjectorProvider, viewModelFactoryProvider);
  }


  @Override
  public void injectMembers(ExamMockAnalysisFragment instance) {
    // Order is fixed: the child injector is written before the view model factory, both into the
    // same instance.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    FragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());

  }
}
