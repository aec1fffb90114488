/*
 * Defines a fragment-scoped subcomponent whose injection target is ExamMockProcessFragment. It
 * maps the subcomponent's builder under ExamMockProcessFragment.class in the AndroidInjector
 * factory map, so that class is what dispatch uses to find it.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.exammock;

import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ExamMockReviewFragmentBindingModule.ExamMockReviewFragmentSubcomponent.class)
public abstract class ExamMockReviewFragmentBindingModule {

    /**
     * Keeps the module from being created; Dagger reads only its annotations.
     */
    private ExamMockReviewFragmentBindingModule() {

    }

    @FragmentScope
    @Subcomponent
    public interface ExamMockReviewFragmentSubcomponent extends AndroidInjector<ExamMockProcessFragment> {

        @Subcomponent.Builder
        abstract class ExamMockReviewFragmentSubcomponentBuilder extends AndroidInjector.Builder<ExamMockProcessFragment> {

        }
    }


    /**
     * The map key is ExamMockProcessFragment.class; the bound builder acts as the factory because
     * it extends AndroidInjector.Builder.
     */
    @Binds
    @IntoMap
    @ClassKey(ExamMockProcessFragment.class)
    abstract AndroidInjector.Factory<?> bindExamMockReviewFragmentFactory(
            ExamMockReviewFragmentSubcomponent.ExamMockReviewFragmentSubcomponentBuilder builder);
}
