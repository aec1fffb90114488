/*
 * Uses @ContributesAndroidInjector so Dagger builds a fragment-scoped injector subcomponent for
 * ExamMockAnalysisFragment and registers its factory under that class.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.exammock;

import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class ExamMockAnalysisFragmentModule {
    @FragmentScope
    @ContributesAndroidInjector
    public abstract ExamMockAnalysisFragment contributeExamMockAnalysisFragmentInjector();
}
