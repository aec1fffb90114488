/*
 * Has Dagger generate a FragmentScope subcomponent, keyed by BrushWordFragment, that injects each
 * BrushWordFragment handed to it.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.brush;

import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class ChildFragmentModule {
    @FragmentScope
    @ContributesAndroidInjector()
    public abstract BrushWordFragment contributeBrushWordFragmentInjector();
}
