/*
 * Sets two fields on a SelectWordAutoFragment: the child-fragment injector through
 * DaggerFragment's generated injector, then the ViewModel factory through FragmentMembersInjector.
 * Both values are fetched from their Providers on each injectMembers call, so one instance of this
 * class can inject many fragments.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.selectword;

import com.zalrotia.grapes.wordmodule.mvvm.ui.fragmentinjection.SelectWordAutoFragment;
import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.zalrotia.grapes.mvvmmodule.mvvm.activity.FragmentMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class SelectWordAutoFragmentMembersInjector implements MembersInjector<SelectWordAutoFragment>{
    /**
     * Held as Providers, not values; whether get() returns a shared or a new object depends on how
     * each binding is scoped.
     */
    private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector;
    private final Provider<ViewModelProvider.Factory> viewModelFactory;

    public SelectWordAutoFragmentMembersInjector(
            Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector,
            Provider<ViewModelProvider.Factory> viewModelFactory){
        this.childFragmentInjector = childFragmentInjector;
        this.viewModelFactory = viewModelFactory;
    }

    /**
     * Static factory with the same arguments as the constructor, returned as the MembersInjector
     * interface.
     */
    public static MembersInjector<SelectWordAutoFragment> create(
            Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector,
            Provider<ViewModelProvider.Factory> viewModelFactory){
        return new SelectWordAutoFragmentMembersInjector(childFragmentInjector, viewModelFactory);
    }

    @Override
    public void injectMembers(SelectWordAutoFragment instance){
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjector.get());
        FragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    }
}
