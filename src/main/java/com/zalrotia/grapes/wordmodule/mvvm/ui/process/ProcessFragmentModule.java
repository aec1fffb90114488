/*
 * Has Dagger generate a FragmentScope subcomponent, keyed by Process10Fragment, that injects each
 * Process10Fragment handed to it.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.process;

import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class ProcessFragmentModule {
    @FragmentScope
    @ContributesAndroidInjector()
    public abstract Process10Fragment contributeProcess10FragmentInjector();

}
