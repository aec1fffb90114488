package com.zalrotia.grapes.wordmodule.mvvm.ui.process;

import com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.process.Process30Fragment;

import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Dagger generates a subcomponent whose FragmentScope bindings live once per Process30Fragment.
 */
@Module
public abstract class ReviewFragmentModule {
    @FragmentScope
    @ContributesAndroidInjector()
    public abstract Process30Fragment contributeProcess30FragmentInjector();

}
