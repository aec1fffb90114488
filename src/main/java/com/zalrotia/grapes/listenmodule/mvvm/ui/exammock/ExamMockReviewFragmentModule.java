/*
 * Through @ContributesAndroidInjector, Dagger gives ExamMockProcessFragment a fragment-scoped
 * injector subcomponent registered under its class.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.exammock;

import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class ExamMockReviewFragmentModule {
    @FragmentScope
    @ContributesAndroidInjector
    public abstract ExamMockProcessFragment contributeExamMockProcessFragmentInjector();
}
