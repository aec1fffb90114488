/*
 * Makes LongResultFragment injectable via dagger.android by declaring a subcomponent for it and
 * binding the subcomponent's builder into the factory map under LongResultFragment.class. That is
 * the entry a DispatchingAndroidInjector consults for this fragment.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.longconversation;

import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ConversationReviewFragmentBindingModule.ConversationReviewFragmentSubcomponent.class)
public abstract class ConversationReviewFragmentBindingModule {

    private ConversationReviewFragmentBindingModule() {}

    @Binds
    @IntoMap
    @ClassKey(LongResultFragment.class)
    abstract AndroidInjector.Factory<?> bindConversationReviewFragmentBuilder(
            ConversationReviewFragmentSubcomponent.ConversationReviewFragmentSubcomponentBuilder builder);

    /**
     * FragmentScope ties scoped bindings to one subcomponent, so each injected fragment gets its
     * own scoped instances.
     */
    @FragmentScope
    @Subcomponent
    public interface ConversationReviewFragmentSubcomponent extends AndroidInjector<LongResultFragment> {
        @Subcomponent.Builder
        abstract class ConversationReviewFragmentSubcomponentBuilder extends AndroidInjector.Builder<LongResultFragment> {
        }
    }
}
