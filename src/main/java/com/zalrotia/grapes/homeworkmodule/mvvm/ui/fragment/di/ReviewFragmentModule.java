/*
 * A Dagger module with a single method, from which dagger.android generates a fragment
 * subcomponent.
 */
package com.zalrotia.grapes.homeworkmodule.mvvm.ui.fragment.di;

import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Injector of ProcessAnalysisFragment inside ProcessActivity's subcomponent.
 */
@Module
public abstract class ReviewFragmentModule {
    /**
     * The scope annotation goes onto the generated subcomponent, one per injected fragment.
     */
    @FragmentScope
    @ContributesAndroidInjector()
    public abstract ProcessAnalysisFragment contributeProcessAnalysisFragmentInjector();
}
