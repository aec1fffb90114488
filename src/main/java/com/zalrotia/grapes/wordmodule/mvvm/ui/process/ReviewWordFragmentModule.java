package com.zalrotia.grapes.wordmodule.mvvm.ui.process;

import com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.process.Process32Fragment;

import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Dagger generates a subcomponent whose FragmentScope bindings live once per Process32Fragment.
 */
@Module
public abstract class ReviewWordFragmentModule {
    @FragmentScope
    @ContributesAndroidInjector()
    public abstract Process32Fragment contributeProcess32FragmentInjector();

}
