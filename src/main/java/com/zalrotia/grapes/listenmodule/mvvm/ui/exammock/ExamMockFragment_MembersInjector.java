/*
 * Sets the two injected members of an ExamMockFragment: a dispatching child fragment injector and
 * a ViewModelProvider.Factory. Each value is fetched from its Provider on every injectMembers call
 * and passed to a static setter. The child injector comes first, the factory second.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.exammock;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.zalrotia.grapes.mvvmmodule.mvvm.activity.FragmentMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ExamMockFragment_MembersInjector implements MembersInjector<ExamMockFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ExamMockFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Same result as the constructor, offered as a static factory.
   */
  public static MembersInjector<ExamMockFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ExamMockFragment_MembersInjector(childFragmentInjectorProvider, viewModelFactoryProvider);
  }


  @Override
  public void injectMembers(ExamMockFragment instance) {
    // No value is cached between calls; a second injection of the same fragment fetches both
    // again.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    FragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());

  }
}
