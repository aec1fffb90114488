package com.zalrotia.grapes.wordmodule.mvvm.ui.fragment;

import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Dagger generates a subcomponent whose FragmentScope bindings live once per MyWordBookFragment.
 */
@Module
public abstract class WordFragmentModule {
    @FragmentScope
    @ContributesAndroidInjector()
    public abstract MyWordBookFragment contributeMyWordBookFragmentInjector();

}
