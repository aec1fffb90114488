/*
 * Declares a fragment-scoped Android injector for SelectWordAutoFragment; Dagger generates the
 * subcomponent and its map binding from the ContributesAndroidInjector method.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.selectword;

import com.zalrotia.grapes.wordmodule.mvvm.ui.fragmentinjection.SelectWordAutoFragment;
import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class SelectWordAutoFragmentContributionModule{
    @FragmentScope
    @ContributesAndroidInjector
    public abstract SelectWordAutoFragment provideSelectWordAutoFragment();


}
