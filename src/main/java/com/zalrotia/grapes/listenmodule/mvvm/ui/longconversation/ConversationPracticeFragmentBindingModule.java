/*
 * Lets dagger.android inject LongStep0Fragment. The module declares a fragment-scoped subcomponent
 * for it and binds that subcomponent's builder into the injector factory map, keyed by the
 * fragment's class. A DispatchingAndroidInjector finds the builder there when injection of that
 * fragment is requested.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.longconversation;

import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ConversationPracticeFragmentBindingModule.ConversationPracticeFragmentSubcomponent.class)
public abstract class ConversationPracticeFragmentBindingModule {

    private ConversationPracticeFragmentBindingModule() {}

    /**
     * The key is the exact runtime class, so subclasses of LongStep0Fragment are not matched by
     * this entry.
     */
    @Binds
    @IntoMap
    @ClassKey(LongStep0Fragment.class)
    abstract AndroidInjector.Factory<?> bindConversationPracticeFragmentBuilder(
            ConversationPracticeFragmentSubcomponent.ConversationPracticeFragmentSubcomponentBuilder builder);

    @FragmentScope
    @Subcomponent
    public interface ConversationPracticeFragmentSubcomponent extends AndroidInjector<LongStep0Fragment> {
        @Subcomponent.Builder
        abstract class ConversationPracticeFragmentSubcomponentBuilder extends AndroidInjector.Builder<LongStep0Fragment> {
        }
    }

}
