/*
 * Hand-written dagger.android wiring for LongConversationActivity. The subcomponent injects the
 * activity using the player module, the three long-conversation fragment modules and
 * FragmentInjectorModule. The map entry exposes its builder as the activity's injector factory.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.injection;

import com.zalrotia.grapes.common.annotation.AppScope;
import com.zalrotia.grapes.listenmodule.mvvm.modules.ExoPlayerModule;
import com.zalrotia.grapes.listenmodule.mvvm.ui.activity.conversation.LongConversationActivity;
import com.zalrotia.grapes.listenmodule.mvvm.ui.fragment.FragmentInjectorModule;
import com.zalrotia.grapes.listenmodule.mvvm.ui.longconversation.ConversationPracticeFragmentModule;
import com.zalrotia.grapes.listenmodule.mvvm.ui.longconversation.ConversationReviewFragmentModule;
import com.zalrotia.grapes.listenmodule.mvvm.ui.longconversation.ConversationSummaryFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = LongConversationActivityModule.LongConversationActivitySubcomponent.class)
public abstract class LongConversationActivityModule {

    // Make this module have private constructors
    private LongConversationActivityModule() {
    }

    /**
     * The builder parameter is widened to AndroidInjector.Factory<?> so that every activity's
     * factory fits one map value type.
     */
    @Binds
    @ClassKey(LongConversationActivity.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindLongConversationActivityInjectorFactory(
            LongConversationActivitySubcomponent.LongConversationActivitySubcomponentBuilder builder);

    @AppScope
    @Subcomponent(
            modules = {
                    ExoPlayerModule.class,
                    ConversationReviewFragmentModule.class,
                    ConversationPracticeFragmentModule.class,
                    ConversationSummaryFragmentModule.class,
                    FragmentInjectorModule.class
            }
    )
    public interface LongConversationActivitySubcomponent extends AndroidInjector<LongConversationActivity> {

        @Subcomponent.Builder
        abstract class LongConversationActivitySubcomponentBuilder
                extends AndroidInjector.Builder<LongConversationActivity> {
        }
    }
}
