/*
 * The contributed type is ExamMockCatalogueFragment from the ui.fragment.exammock package; Dagger
 * builds a fragment-scoped subcomponent for it and registers its factory under that class.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.exammock;

import com.zalrotia.grapes.common.annotation.FragmentScope;
import com.zalrotia.grapes.listenmodule.mvvm.ui.fragment.exammock.ExamMockCatalogueFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class ExamMockResultFragmentModule {
    @FragmentScope
    @ContributesAndroidInjector
    public abstract ExamMockCatalogueFragment contributeExamMockCatalogueFragmentInjector();
}
