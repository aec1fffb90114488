package com.zalrotia.grapes.wordmodule.mvvm.ui.process;

import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * YesNoFragment is also keyed by ReviewFragmentModule, so installing both in one component is a
 * duplicate-key error.
 */
@Module(subcomponents = ReviewFragmentSubcomponentModule.ReviewFragmentSubcomponent.class)
public abstract class ReviewFragmentSubcomponentModule {
    private ReviewFragmentSubcomponentModule() {
    }

    @FragmentScope
    @Subcomponent
    public interface ReviewFragmentSubcomponent extends AndroidInjector<YesNoFragment> {
        @Subcomponent.Builder
        abstract class ReviewFragmentSubcomponentBuilder extends AndroidInjector.Builder<YesNoFragment> {

        }
    }

    /**
     * The lookup uses the exact runtime class, so subclasses of YesNoFragment are not matched.
     */
    @Binds
    @ClassKey(YesNoFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindFactory(ReviewFragmentSubcomponent.ReviewFragmentSubcomponentBuilder builder);

}
