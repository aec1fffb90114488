/*
 * Hand-written dagger.android wiring for ShortConversationActivity. It gives the activity a
 * subcomponent that installs the player module, the four short-conversation fragment modules and
 * FragmentInjectorModule, and enters that subcomponent's builder into the injector-factory map
 * under the activity's class.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.injection;

import com.zalrotia.grapes.common.annotation.AppScope;
import com.zalrotia.grapes.listenmodule.mvvm.modules.ExoPlayerModule;
import com.zalrotia.grapes.listenmodule.mvvm.ui.activity.conversation.ShortConversationActivity;
import com.zalrotia.grapes.listenmodule.mvvm.ui.fragment.FragmentInjectorModule;
import com.zalrotia.grapes.listenmodule.mvvm.ui.shortconversation.ShortPracticeFragmentModule;
import com.zalrotia.grapes.listenmodule.mvvm.ui.shortconversation.ShortQuizFragmentModule;
import com.zalrotia.grapes.listenmodule.mvvm.ui.shortconversation.ShortReviewFragmentModule;
import com.zalrotia.grapes.listenmodule.mvvm.ui.shortconversation.ShortSummaryFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ShortConversationActivityModule.ShortConversationActivitySubcomponent.class)
public abstract class ShortConversationActivityModule {

    // Make this module have private constructors
    private ShortConversationActivityModule() {
    }

    /**
     * Dagger turns this abstract method into a map contribution, so it needs no body. Without it,
     * the subcomponent is still declared but cannot be reached through the class-keyed lookup.
     */
    @Binds
    @ClassKey(ShortConversationActivity.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindShortConversationActivityInjectorFactory(
            ShortConversationActivitySubcomponent.ShortConversationActivitySubcomponentBuilder builder);

    @AppScope
    @Subcomponent(
            modules = {
                    ExoPlayerModule.class,
                    ShortPracticeFragmentModule.class,
                    ShortSummaryFragmentModule.class,
                    ShortQuizFragmentModule.class,
                    ShortReviewFragmentModule.class,
                    FragmentInjectorModule.class
            }
    )
    public interface ShortConversationActivitySubcomponent extends AndroidInjector<ShortConversationActivity> {

        // Left empty because AndroidInjector.Builder already declares seedInstance and build.
        // Dagger implements this abstract class, and the map binding above receives it.
        @Subcomponent.Builder
        abstract class ShortConversationActivitySubcomponentBuilder
                extends AndroidInjector.Builder<ShortConversationActivity> {
        }
    }
}
