/*
 * Declares a FragmentScope subcomponent for Process40Fragment by hand. It binds that
 * subcomponent's builder, which serves as the injector factory, into the multibound map under the
 * Process40Fragment class key, so dispatching finds it by the fragment's runtime class.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.process;

import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ReviewAudioFragmentSubcomponentModule.ReviewAudioFragmentSubcomponent.class)
public abstract class ReviewAudioFragmentSubcomponentModule {
    private ReviewAudioFragmentSubcomponentModule() {
    }

    @FragmentScope
    @Subcomponent
    public interface ReviewAudioFragmentSubcomponent extends AndroidInjector<Process40Fragment> {
        @Subcomponent.Builder
        abstract class ReviewAudioFragmentSubcomponentBuilder extends AndroidInjector.Builder<Process40Fragment> {

        }
    }

    /**
     * ReviewAudioFragmentModule also keys Process40Fragment, so installing both modules in one
     * component is a duplicate-key error. Subclasses of Process40Fragment are not matched.
     */
    @Binds
    @ClassKey(Process40Fragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindFactory(ReviewAudioFragmentSubcomponent.ReviewAudioFragmentSubcomponentBuilder builder);

}
