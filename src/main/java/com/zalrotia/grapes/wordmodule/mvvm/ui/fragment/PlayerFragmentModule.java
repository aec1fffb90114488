package com.zalrotia.grapes.wordmodule.mvvm.ui.fragment;

import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Dagger generates a subcomponent whose FragmentScope bindings live once per WordDetailFragment,
 * the word detail shown inside SearchWordActivity and WordDetailActivity.
 */
@Module
public abstract class PlayerFragmentModule {
    @FragmentScope
    @ContributesAndroidInjector()
    public abstract WordDetailFragment contributeWordDetailFragmentInjector();

}
