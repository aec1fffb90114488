/*
 * Fills the two injected members of LongStep0Fragment. injectMembers hands off to injectFragment,
 * which pulls one value from each stored provider and assigns it through the static helpers, the
 * child-fragment injector first and the ViewModel factory second.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.longconversation;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.zalrotia.grapes.mvvmmodule.mvvm.activity.FragmentMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ConversationPracticeFragment_MembersInjector implements MembersInjector<LongStep0Fragment> {
    private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector;
    private final Provider<ViewModelProvider.Factory> viewModelFactory;

    @Override
    public void injectMembers(LongStep0Fragment instance) {
        injectFragment(instance);
    }

    /**
     * The providers are stored unchecked, so a null one fails only when injectFragment calls get
     * on it.
     */
    public ConversationPracticeFragment_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector, Provider<ViewModelProvider.Factory> viewModelFactory) {
        this.childFragmentInjector = childFragmentInjector;
        this.viewModelFactory = viewModelFactory;
    }

    public static MembersInjector<LongStep0Fragment> create(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector, Provider<ViewModelProvider.Factory> viewModelFactory) {
        return new ConversationPracticeFragment_MembersInjector(childFragmentInjector, viewModelFactory);
    }

    /**
     * Calls get on both providers on every injection, so an unscoped provider gives each fragment
     * its own new instance.
     */
    public void injectFragment(LongStep0Fragment instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, this.childFragmentInjector.get());
        FragmentMembersInjector.injectViewModelFactory(instance, this.viewModelFactory.get());
    }
}
