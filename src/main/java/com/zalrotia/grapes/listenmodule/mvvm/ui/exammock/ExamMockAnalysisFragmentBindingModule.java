/*
 * Registers a fragment-scoped subcomponent able to inject ExamMockAnalysisFragment. Its builder
 * goes into the multibound map of AndroidInjector factories, keyed by
 * ExamMockAnalysisFragment.class, where a DispatchingAndroidInjector finds it by the fragment's
 * class.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.exammock;

import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ExamMockAnalysisFragmentBindingModule.ExamMockAnalysisFragmentSubcomponent.class)
public abstract class ExamMockAnalysisFragmentBindingModule {

    /**
     * Blocks instantiation; Dagger only reads the annotations and the abstract binding.
     */
    private ExamMockAnalysisFragmentBindingModule() {

    }

    @FragmentScope
    @Subcomponent
    public interface ExamMockAnalysisFragmentSubcomponent extends AndroidInjector<ExamMockAnalysisFragment> {

        @Subcomponent.Builder
        abstract class ExamMockAnalysisFragmentSubcomponentBuilder extends AndroidInjector.Builder<ExamMockAnalysisFragment> {

        }
    }


    /**
     * The builder can be bound as the factory because AndroidInjector.Builder implements
     * AndroidInjector.Factory.
     */
    @Binds
    @IntoMap
    @ClassKey(ExamMockAnalysisFragment.class)
    abstract AndroidInjector.Factory<?> bindExamMockAnalysisFragmentFactory(
            ExamMockAnalysisFragmentSubcomponent.ExamMockAnalysisFragmentSubcomponentBuilder builder);
}
