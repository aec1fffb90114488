/*
 * Declares a fragment-scoped subcomponent for ExamMockFragment and puts its builder into the
 * class-keyed map of AndroidInjector factories. A DispatchingAndroidInjector uses that map to
 * inject the fragment.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.exammock;

import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ExamMockFragmentBindingModule.ExamMockFragmentSubcomponent.class)
public abstract class ExamMockFragmentBindingModule {

    /**
     * Prevents anyone from creating the module; only its annotations matter.
     */
    private ExamMockFragmentBindingModule(){

    }

    @FragmentScope
    @Subcomponent
    public interface ExamMockFragmentSubcomponent extends AndroidInjector<ExamMockFragment> {

        @Subcomponent.Builder
        abstract class ExamMockFragmentSubcomponentBuilder extends AndroidInjector.Builder<ExamMockFragment> {

        }
    }


    /**
     * Keyed by ExamMockFragment.class; the builder serves as the factory because it extends
     * AndroidInjector.Builder.
     */
    @Binds
    @IntoMap
    @ClassKey(ExamMockFragment.class)
    abstract AndroidInjector.Factory<?> bindExamMockFragmentFactory(
            ExamMockFragmentSubcomponent.ExamMockFragmentSubcomponentBuilder builder);
}
