/*
 * A Dagger module whose single method makes dagger.android generate a subcomponent that injects
 * the fill-in fragment.
 */
package com.zalrotia.grapes.homeworkmodule.mvvm.ui.fragment.di;

import com.zalrotia.grapes.common.annotation.FragmentScope;
import com.zalrotia.grapes.homeworkmodule.mvvm.ui.fragment.process.ProcessFillFragment;
import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Injector of ProcessFillFragment inside ProcessActivity's subcomponent.
 */
@Module
public abstract class SummaryFragmentModule {
    /**
     * The generated subcomponent carries FragmentScope, one scope per injected fragment.
     */
    @FragmentScope
    @ContributesAndroidInjector()
    public abstract ProcessFillFragment contributeProcessFillFragmentInjector();
}
