/*
 * Has Dagger generate a FragmentScope subcomponent, keyed by Process12Fragment, that injects each
 * Process12Fragment handed to it.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.process;

import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class AudioFragmentModule {

    @FragmentScope
    @ContributesAndroidInjector()
    public abstract Process12Fragment contributeProcess12FragmentInjector();

}
