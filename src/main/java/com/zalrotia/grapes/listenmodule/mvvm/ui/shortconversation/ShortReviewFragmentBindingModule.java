/*
 * Declares a fragment-scoped subcomponent for ShortResultFragment and binds its builder into the
 * dagger.android factory map under ShortResultFragment.class. A DispatchingAndroidInjector can
 * then create that subcomponent and inject the fragment.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.shortconversation;

import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ShortReviewFragmentBindingModule.ShortReviewFragmentSubcomponent.class)
public abstract class ShortReviewFragmentBindingModule {

    /**
     * The private constructor blocks instantiation; Dagger only reads the abstract binding method
     * and the nested subcomponent.
     */
    private ShortReviewFragmentBindingModule() {}

    @Binds
    @IntoMap
    @ClassKey(ShortResultFragment.class)
    abstract AndroidInjector.Factory<?> bindShortReviewFragmentBuilder(
            ShortReviewFragmentSubcomponent.ShortReviewFragmentSubcomponentBuilder builder);

    @FragmentScope
    @Subcomponent
    public interface ShortReviewFragmentSubcomponent extends AndroidInjector<ShortResultFragment> {
        @Subcomponent.Builder
        abstract class ShortReviewFragmentSubcomponentBuilder extends AndroidInjector.Builder<ShortResultFragment> {
        }
    }
}
