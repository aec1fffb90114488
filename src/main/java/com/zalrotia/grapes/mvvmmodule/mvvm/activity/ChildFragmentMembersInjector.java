/*
 * Injects a BaseLazyLoadFragment with a child-fragment injector and a ViewModelProvider.Factory,
 * resolving both providers when injectMembers runs via injectFields. It has no setter of its own
 * for the factory field. Instead it calls FragmentMembersInjector's static setter, which compiles
 * only because BaseLazyLoadFragment<T> is a BaseFragment<T>.
 */
package com.zalrotia.grapes.mvvmmodule.mvvm.activity;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ChildFragmentMembersInjector<T extends BaseViewModel> implements
        MembersInjector<BaseLazyLoadFragment<T>> {
    private final Provider<DispatchingAndroidInjector<Fragment>>
            childFragmentInjectorProvider;

    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    /**
     * Only stores the providers; nothing is resolved until injection.
     */
    public ChildFragmentMembersInjector(
            Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.childFragmentInjectorProvider = childFragmentInjectorProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static <T extends BaseViewModel> MembersInjector<BaseLazyLoadFragment<T>> create(
            Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new ChildFragmentMembersInjector<T>(childFragmentInjectorProvider, viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(BaseLazyLoadFragment<T> instance) {
        injectFields(instance);
    }

    public void injectFields(BaseLazyLoadFragment<T> instance) {
        // Sets the child-fragment injector first, then the view model factory, and both providers
        // are queried anew for every fragment injected. A change to how FragmentMembersInjector
        // sets the factory therefore also affects lazy-load fragments.
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
        FragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}
