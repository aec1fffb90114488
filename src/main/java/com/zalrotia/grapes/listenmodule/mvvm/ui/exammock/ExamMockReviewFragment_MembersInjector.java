/*
 * Injects an ExamMockProcessFragment with a dispatching child fragment injector and a
 * ViewModelProvider.Factory. Both are taken from Providers held since construction. They are
 * fetched again on every injectMembers call and written through static setters in a fixed order.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.exammock;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.zalrotia.grapes.mvvmmodule.mvvm.activity.FragmentMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ExamMockReviewFragment_MembersInjector implements MembersInjector<ExamMockProcessFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Keeps the two providers; nothing is resolved until injection.
   */
  public ExamMockReviewFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ExamMockProcessFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ExamMockReviewFragment_MembersInjector(childFragmentInjectorProvider, viewModelFactoryProvider);
  }


  @Override
  public void injectMembers(ExamMockProcessFragment instance) {
    // Fetches the child injector first, then the factory; whatever get() returns is written with
    // no null check here.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    FragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());

  }
}
