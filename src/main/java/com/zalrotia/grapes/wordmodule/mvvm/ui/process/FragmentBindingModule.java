/*
 * Asks Dagger Android to supply a fragment-scoped injector for Process50Fragment, keyed so
 * dispatching injection can find it.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.process;

import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class FragmentBindingModule {

    @FragmentScope
    @ContributesAndroidInjector
    public abstract Process50Fragment contributeProcess50FragmentInjector();

}
