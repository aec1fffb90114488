/*
 * Sets the child-fragment injector and ViewModel factory of ShortStep1Fragment. injectMembers
 * delegates to injectFragment, which pulls one value from each provider held in final fields and
 * assigns them through the static helpers in that order.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.shortconversation;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.zalrotia.grapes.mvvmmodule.mvvm.activity.FragmentMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ShortQuizFragment_MembersInjector implements MembersInjector<ShortStep1Fragment> {
    private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector;
    private final Provider<ViewModelProvider.Factory> viewModelFactory;

    @Override
    public void injectMembers(ShortStep1Fragment instance) {
        injectFragment(instance);
    }

    /**
     * Neither provider is checked here, so a null one fails only at injection, when get is called.
     */
    public ShortQuizFragment_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector, Provider<ViewModelProvider.Factory> viewModelFactory) {
        this.childFragmentInjector = childFragmentInjector;
        this.viewModelFactory = viewModelFactory;
    }

    /**
     * Static factory equal to calling the constructor.
     */
    public static MembersInjector<ShortStep1Fragment> create(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector, Provider<ViewModelProvider.Factory> viewModelFactory) {
        return new ShortQuizFragment_MembersInjector(childFragmentInjector, viewModelFactory);
    }

    /**
     * The providers are read on every call; whether fragments share an instance depends on each
     * provider's scope.
     */
    public void injectFragment(ShortStep1Fragment instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, this.childFragmentInjector.get());
        FragmentMembersInjector.injectViewModelFactory(instance, this.viewModelFactory.get());
    }
}
