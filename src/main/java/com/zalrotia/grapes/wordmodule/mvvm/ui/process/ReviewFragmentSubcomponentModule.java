package com.zalrotia.grapes.wordmodule.mvvm.ui.process;

import com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.process.Process30Fragment;

import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Process30Fragment is also keyed by ReviewFragmentModule, so installing both in one component is a
 * duplicate-key error.
 */
@Module(subcomponents = ReviewFragmentSubcomponentModule.ReviewFragmentSubcomponent.class)
public abstract class ReviewFragmentSubcomponentModule {
    private ReviewFragmentSubcomponentModule() {
    }

    @FragmentScope
    @Subcomponent
    public interface ReviewFragmentSubcomponent extends AndroidInjector<Process30Fragment> {
        @Subcomponent.Builder
        abstract class ReviewFragmentSubcomponentBuilder extends AndroidInjector.Builder<Process30Fragment> {

        }
    }

    /**
     * The lookup uses the exact runtime class, so subclasses of Process30Fragment are not matched.
     */
    @Binds
    @ClassKey(Process30Fragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindFactory(ReviewFragmentSubcomponent.ReviewFragmentSubcomponentBuilder builder);

}
