/*
 * Performs field injection for SelectWordUnlearnFragment: the constructor only stores two
 * Providers, and injectMembers later pulls a DispatchingAndroidInjector and a
 * ViewModelProvider.Factory from them and sets each on the fragment through static injector
 * helpers.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.selectword;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.zalrotia.grapes.mvvmmodule.mvvm.activity.FragmentMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class SelectWordUnlearnFragmentMembersInjector implements MembersInjector<SelectWordUnlearnFragment>{
    /**
     * Resolved anew on every injectMembers call rather than cached in this object.
     */
    private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector;
    private final Provider<ViewModelProvider.Factory> viewModelFactory;

    public SelectWordUnlearnFragmentMembersInjector(
            Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector,
            Provider<ViewModelProvider.Factory> viewModelFactory){
        this.childFragmentInjector = childFragmentInjector;
        this.viewModelFactory = viewModelFactory;
    }

    /**
     * Static entry point mirroring the constructor; both forms produce an equivalent injector.
     */
    public static MembersInjector<SelectWordUnlearnFragment> create(
            Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector,
            Provider<ViewModelProvider.Factory> viewModelFactory){
        return new SelectWordUnlearnFragmentMembersInjector(childFragmentInjector, viewModelFactory);
    }

    /**
     * Returns nothing; the fragment is changed in place, so callers keep using the same instance
     * afterwards.
     */
    @Override
    public void injectMembers(SelectWordUnlearnFragment instance){
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjector.get());
        FragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    }
}
