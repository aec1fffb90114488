/*
 * Registers ConversationStep1Fragment with dagger.android. The module declares a fragment-scoped
 * subcomponent for it and binds the subcomponent builder into the factory map keyed by
 * ConversationStep1Fragment.class, which a DispatchingAndroidInjector consults for that fragment.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.shortconversation;

import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ShortSummaryFragmentBindingModule.ShortSummaryFragmentSubcomponent.class)
public abstract class ShortSummaryFragmentBindingModule {

    /**
     * Prevents instantiation of the abstract module.
     */
    private ShortSummaryFragmentBindingModule() {}

    /**
     * Only a fragment whose runtime class is exactly ConversationStep1Fragment matches this key.
     */
    @Binds
    @IntoMap
    @ClassKey(ConversationStep1Fragment.class)
    abstract AndroidInjector.Factory<?> bindShortSummaryFragmentBuilder(
            ShortSummaryFragmentSubcomponent.ShortSummaryFragmentSubcomponentBuilder builder);

    @FragmentScope
    @Subcomponent
    public interface ShortSummaryFragmentSubcomponent extends AndroidInjector<ConversationStep1Fragment> {
        @Subcomponent.Builder
        abstract class ShortSummaryFragmentSubcomponentBuilder extends AndroidInjector.Builder<ConversationStep1Fragment> {
        }
    }

}
