/*
 * Injects the child-fragment injector and the ViewModel factory into any
 * BaseLongConversationFragment, whatever ViewModel type it is parameterised with. injectMembers
 * delegates to injectFragment, which reads one value from each stored provider and assigns both
 * through the static helpers.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.longconversation;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.specialized_training.longConversation.BaseLongConversationFragmentVM;
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.FragmentMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

/**
 * T only types the target fragment. Generics are erased at run time, so one instance serves any
 * BaseLongConversationFragmentVM subtype it is declared for.
 */
public final class LongConversationFragment_MembersInjector<T extends BaseLongConversationFragmentVM> implements MembersInjector<BaseLongConversationFragment<T>> {
    private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector;
    private final Provider<ViewModelProvider.Factory> viewModelFactory;

    @Override
    public void injectMembers(BaseLongConversationFragment<T> instance) {
        injectFragment(instance);
    }

    public LongConversationFragment_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector, Provider<ViewModelProvider.Factory> viewModelFactory) {
        this.childFragmentInjector = childFragmentInjector;
        this.viewModelFactory = viewModelFactory;
    }

    /**
     * T is inferred from the assignment target, so callers get a MembersInjector typed for their
     * fragment without a cast.
     */
    public static <T extends BaseLongConversationFragmentVM> MembersInjector<BaseLongConversationFragment<T>> create(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector, Provider<ViewModelProvider.Factory> viewModelFactory) {
        return new LongConversationFragment_MembersInjector<>(childFragmentInjector, viewModelFactory);
    }

    /**
     * The providers are read on every call.
     */
    public void injectFragment(BaseLongConversationFragment<T> instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, this.childFragmentInjector.get());
        FragmentMembersInjector.injectViewModelFactory(instance, this.viewModelFactory.get());
    }
}
