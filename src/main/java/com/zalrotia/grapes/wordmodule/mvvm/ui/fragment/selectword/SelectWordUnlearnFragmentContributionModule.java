/*
 * Has Dagger generate, via ContributesAndroidInjector, the subcomponent and map binding that
 * inject SelectWordUnlearnFragment.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.selectword;

import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class SelectWordUnlearnFragmentContributionModule{
    /**
     * FragmentScope here scopes the generated subcomponent.
     */
    @FragmentScope
    @ContributesAndroidInjector
    public abstract SelectWordUnlearnFragment provideSelectWordUnlearnFragment();


}
