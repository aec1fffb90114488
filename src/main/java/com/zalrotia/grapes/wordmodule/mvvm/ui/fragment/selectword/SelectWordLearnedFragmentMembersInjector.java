/*
 * Injects SelectWordLearnedFragment with a child-fragment injector and a ViewModel factory, always
 * in that order and always by calling get() on the stored Providers during injectMembers.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.selectword;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.zalrotia.grapes.mvvmmodule.mvvm.activity.FragmentMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class SelectWordLearnedFragmentMembersInjector implements MembersInjector<SelectWordLearnedFragment>{
    /**
     * Supplies the DispatchingAndroidInjector the fragment uses to inject fragments nested inside
     * it.
     */
    private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector;
    /**
     * Supplies the ViewModelProvider.Factory handed on to
     * FragmentMembersInjector.injectViewModelFactory.
     */
    private final Provider<ViewModelProvider.Factory> viewModelFactory;

    public SelectWordLearnedFragmentMembersInjector(
            Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector,
            Provider<ViewModelProvider.Factory> viewModelFactory){
        this.childFragmentInjector = childFragmentInjector;
        this.viewModelFactory = viewModelFactory;
    }

    public static MembersInjector<SelectWordLearnedFragment> create(
            Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector,
            Provider<ViewModelProvider.Factory> viewModelFactory){
        return new SelectWordLearnedFragmentMembersInjector(childFragmentInjector, viewModelFactory);
    }

    /**
     * Called with the fragment to fill; each call re-reads both Providers, so repeated injection
     * can set different objects if the bindings are unscoped.
     */
    @Override
    public void injectMembers(SelectWordLearnedFragment instance){
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjector.get());
        FragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    }
}
