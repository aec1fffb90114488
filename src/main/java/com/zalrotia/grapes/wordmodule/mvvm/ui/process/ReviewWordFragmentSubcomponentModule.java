package com.zalrotia.grapes.wordmodule.mvvm.ui.process;

import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * PicChooserFragment is also keyed by ReviewWordFragmentModule, so installing both in one
 * component is a duplicate-key error.
 */
@Module(subcomponents = ReviewWordFragmentSubcomponentModule.ReviewWordFragmentSubcomponent.class)
public abstract class ReviewWordFragmentSubcomponentModule {
    private ReviewWordFragmentSubcomponentModule() {
    }

    @FragmentScope
    @Subcomponent
    public interface ReviewWordFragmentSubcomponent extends AndroidInjector<PicChooserFragment> {
        @Subcomponent.Builder
        abstract class ReviewWordFragmentSubcomponentBuilder extends AndroidInjector.Builder<PicChooserFragment> {

        }
    }

    /**
     * The lookup uses the exact runtime class, so subclasses of PicChooserFragment are not
     * matched. The builder serves as the factory.
     */
    @Binds
    @ClassKey(PicChooserFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindFactory(ReviewWordFragmentSubcomponent.ReviewWordFragmentSubcomponentBuilder builder);

}
