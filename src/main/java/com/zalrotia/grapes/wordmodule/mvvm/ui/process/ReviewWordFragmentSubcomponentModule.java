package com.zalrotia.grapes.wordmodule.mvvm.ui.process;

import com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.process.Process32Fragment;

import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Process32Fragment is also keyed by ReviewWordFragmentModule, so installing both in one
 * component is a duplicate-key error.
 */
@Module(subcomponents = ReviewWordFragmentSubcomponentModule.ReviewWordFragmentSubcomponent.class)
public abstract class ReviewWordFragmentSubcomponentModule {
    private ReviewWordFragmentSubcomponentModule() {
    }

    @FragmentScope
    @Subcomponent
    public interface ReviewWordFragmentSubcomponent extends AndroidInjector<Process32Fragment> {
        @Subcomponent.Builder
        abstract class ReviewWordFragmentSubcomponentBuilder extends AndroidInjector.Builder<Process32Fragment> {

        }
    }

    /**
     * The lookup uses the exact runtime class, so subclasses of Process32Fragment are not
     * matched. The builder serves as the factory.
     */
    @Binds
    @ClassKey(Process32Fragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindFactory(ReviewWordFragmentSubcomponent.ReviewWordFragmentSubcomponentBuilder builder);

}
