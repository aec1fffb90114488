/*
 * Registers LongStep1Fragment with dagger.android. A subcomponent is declared for it, and its
 * builder is bound into the factory map keyed by LongStep1Fragment.class, so a
 * DispatchingAndroidInjector can build that subcomponent and inject the fragment.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.longconversation;

import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ConversationSummaryFragmentBindingModule.ConversationSummaryFragmentSubcomponent.class)
public abstract class ConversationSummaryFragmentBindingModule {

    /**
     * The private constructor stops instantiation; Dagger uses only the abstract binding method.
     */
    private ConversationSummaryFragmentBindingModule() {}

    @Binds
    @IntoMap
    @ClassKey(LongStep1Fragment.class)
    abstract AndroidInjector.Factory<?> bindConversationSummaryFragmentBuilder(
            ConversationSummaryFragmentSubcomponent.ConversationSummaryFragmentSubcomponentBuilder builder);

    @FragmentScope
    @Subcomponent
    public interface ConversationSummaryFragmentSubcomponent extends AndroidInjector<LongStep1Fragment> {
        @Subcomponent.Builder
        abstract class ConversationSummaryFragmentSubcomponentBuilder extends AndroidInjector.Builder<LongStep1Fragment> {
        }
    }
}
