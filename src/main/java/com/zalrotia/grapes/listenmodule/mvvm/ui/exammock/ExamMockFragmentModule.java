/*
 * Asks Dagger, through @ContributesAndroidInjector, for a fragment-scoped injector subcomponent
 * that injects ExamMockFragment.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.exammock;

import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class ExamMockFragmentModule {
    @FragmentScope
    @ContributesAndroidInjector
    public abstract ExamMockFragment contributeExamMockFragmentInjector();
}
