/*
 * Sets the child-fragment injector and ViewModel factory on ConversationStep1Fragment.
 * injectMembers delegates to injectFragment, which fetches one value from each stored provider and
 * writes it through the static helpers, the child injector before the factory.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.shortconversation;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.zalrotia.grapes.mvvmmodule.mvvm.activity.FragmentMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ShortSummaryFragment_MembersInjector implements MembersInjector<ConversationStep1Fragment> {
    private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector;
    private final Provider<ViewModelProvider.Factory> viewModelFactory;

    @Override
    public void injectMembers(ConversationStep1Fragment instance) {
        injectFragment(instance);
    }

    /**
     * The providers are stored unchecked and not called yet, so a null one only fails when
     * injectFragment runs.
     */
    public ShortSummaryFragment_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector, Provider<ViewModelProvider.Factory> viewModelFactory) {
        this.childFragmentInjector = childFragmentInjector;
        this.viewModelFactory = viewModelFactory;
    }

    /**
     * Equivalent to the constructor, returning a new injector on each call.
     */
    public static MembersInjector<ConversationStep1Fragment> create(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector, Provider<ViewModelProvider.Factory> viewModelFactory) {
        return new ShortSummaryFragment_MembersInjector(childFragmentInjector, viewModelFactory);
    }

    /**
     * Each call queries both providers, so sharing between fragments depends on provider scoping.
     */
    public void injectFragment(ConversationStep1Fragment instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, this.childFragmentInjector.get());
        FragmentMembersInjector.injectViewModelFactory(instance, this.viewModelFactory.get());
    }
}
