/*
 * Sets up a fragment-scoped subcomponent that injects ExamMockResultFragment, and maps its builder
 * as the AndroidInjector factory for ExamMockResultFragment.class. That lets a
 * DispatchingAndroidInjector inject the fragment by its class.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.exammock;

import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ExamMockResultFragmentBindingModule.ExamMockResultFragmentSubcomponent.class)
public abstract class ExamMockResultFragmentBindingModule {

    /**
     * Private so the abstract module is never created.
     */
    private ExamMockResultFragmentBindingModule() {

    }

    @FragmentScope
    @Subcomponent
    public interface ExamMockResultFragmentSubcomponent extends AndroidInjector<ExamMockResultFragment> {

        @Subcomponent.Builder
        abstract class ExamMockResultFragmentSubcomponentBuilder extends AndroidInjector.Builder<ExamMockResultFragment> {

        }
    }


    /**
     * Works because the builder, an AndroidInjector.Builder, is itself an AndroidInjector.Factory;
     * the class key picks which fragment it serves.
     */
    @Binds
    @IntoMap
    @ClassKey(ExamMockResultFragment.class)
    abstract AndroidInjector.Factory<?> bindExamMockResultFragmentFactory(
            ExamMockResultFragmentSubcomponent.ExamMockResultFragmentSubcomponentBuilder builder);
}
