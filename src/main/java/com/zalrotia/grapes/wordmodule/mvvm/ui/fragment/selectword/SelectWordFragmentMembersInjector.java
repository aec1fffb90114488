/*
 * Fills a SelectWordFragment's injected members: first its child-fragment
 * DispatchingAndroidInjector, then its ViewModelProvider.Factory. Each value is taken from a
 * Provider at injection time rather than at construction.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.selectword;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.zalrotia.grapes.mvvmmodule.mvvm.activity.FragmentMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class SelectWordFragmentMembersInjector implements MembersInjector<SelectWordFragment>{
    private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector;
    private final Provider<ViewModelProvider.Factory> viewModelFactory;

    /**
     * Only stores the two Providers; nothing is resolved until injectMembers runs, so a failing
     * Provider shows up then, not here.
     */
    public SelectWordFragmentMembersInjector(
            Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector,
            Provider<ViewModelProvider.Factory> viewModelFactory){
        this.childFragmentInjector = childFragmentInjector;
        this.viewModelFactory = viewModelFactory;
    }

    public static MembersInjector<SelectWordFragment> create(
            Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector,
            Provider<ViewModelProvider.Factory> viewModelFactory){
        return new SelectWordFragmentMembersInjector(childFragmentInjector, viewModelFactory);
    }

    @Override
    public void injectMembers(SelectWordFragment instance){
        // The instance must be a DaggerFragment subtype for this call to compile; the setter lives
        // in Dagger's generated injector for that class.
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjector.get());
        FragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    }
}
