/*
 * Fills the injectable fields of a ConversationFragment after Dagger has the instance. One field
 * is the child fragment injector used by DaggerFragment, and the other is the
 * ViewModelProvider.Factory set through FragmentMembersInjector. Both providers are resolved
 * inside injectMembers, so every injection gets whatever the component supplies at that moment.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.fragment;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.zalrotia.grapes.mvvmmodule.mvvm.activity.FragmentMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConversationFragmentMembersInjector implements MembersInjector<ConversationFragment> {
  // This provider supplies the injector that dispatches injection to fragments nested inside this
  // one.
  private final Provider<DispatchingAndroidInjector<Fragment>> childInjectorProvider;

  // This provider supplies the factory the fragment uses to obtain its ViewModel instances.
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ConversationFragmentMembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childInjectorProvider = childInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ConversationFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ConversationFragmentMembersInjector(childInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ConversationFragment instance) {
    // This sets the dispatching injector so that child fragments of this fragment can be injected
    // too.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childInjectorProvider.get());
    // The view-model factory is set after the child injector, using the helper shared with the
    // common fragment base.
    FragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
