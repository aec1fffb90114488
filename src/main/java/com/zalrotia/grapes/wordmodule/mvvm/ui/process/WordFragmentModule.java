/*
 * Has Dagger generate a FragmentScope subcomponent, keyed by Process11Fragment, that injects each
 * Process11Fragment handed to it.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.process;

import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class WordFragmentModule {
    @FragmentScope
    @ContributesAndroidInjector()
    public abstract Process11Fragment contributeProcess11FragmentInjector();

}
