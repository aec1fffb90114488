/*
 * Declares a Dagger subcomponent for each of six listening activities that can inject that
 * activity. It uses dagger.android's @ContributesAndroidInjector, so the annotation processor
 * writes the subcomponent, its builder and the map entry keyed by the activity class. The
 * catalogue and desktop screens get a module-less subcomponent. The exam mock and both
 * conversation screens also receive ExoPlayerModule and their fragment modules. Every generated
 * subcomponent carries @AppScope, so scoped bindings inside it last as long as that one
 * subcomponent instance.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.injection;

import com.zalrotia.grapes.common.annotation.AppScope;
import com.zalrotia.grapes.listenmodule.mvvm.modules.ExoPlayerModule;
import com.zalrotia.grapes.listenmodule.mvvm.ui.activity.ExamMockActivity;
import com.zalrotia.grapes.listenmodule.mvvm.ui.activity.ExamMockCatalogueActivity;
import com.zalrotia.grapes.listenmodule.mvvm.ui.activity.ListenDesktopActivity;
import com.zalrotia.grapes.listenmodule.mvvm.ui.activity.SpecializedTrainingCatalogueActivity;
import com.zalrotia.grapes.listenmodule.mvvm.ui.activity.conversation.LongConversationActivity;
import com.zalrotia.grapes.listenmodule.mvvm.ui.activity.conversation.ShortConversationActivity;
import com.zalrotia.grapes.listenmodule.mvvm.ui.exammock.ExamMockAnalysisFragmentModule;
import com.zalrotia.grapes.listenmodule.mvvm.ui.exammock.ExamMockFragmentModule;
import com.zalrotia.grapes.listenmodule.mvvm.ui.exammock.ExamMockResultFragmentModule;
import com.zalrotia.grapes.listenmodule.mvvm.ui.exammock.ExamMockReviewFragmentModule;
import com.zalrotia.grapes.listenmodule.mvvm.ui.fragment.FragmentInjectorModule;
import com.zalrotia.grapes.listenmodule.mvvm.ui.longconversation.ConversationPracticeFragmentModule;
import com.zalrotia.grapes.listenmodule.mvvm.ui.longconversation.ConversationReviewFragmentModule;
import com.zalrotia.grapes.listenmodule.mvvm.ui.longconversation.ConversationSummaryFragmentModule;
import com.zalrotia.grapes.listenmodule.mvvm.ui.shortconversation.ShortPracticeFragmentModule;
import com.zalrotia.grapes.listenmodule.mvvm.ui.shortconversation.ShortQuizFragmentModule;
import com.zalrotia.grapes.listenmodule.mvvm.ui.shortconversation.ShortReviewFragmentModule;
import com.zalrotia.grapes.listenmodule.mvvm.ui.shortconversation.ShortSummaryFragmentModule;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class ActivityInjectorModule {

    /**
     * None of these abstract methods is ever called. The return type only names the activity the
     * processor builds an injector for, so it must be the concrete activity class, and the method
     * takes no parameters.
     */
    @AppScope
    @ContributesAndroidInjector
    public abstract SpecializedTrainingCatalogueActivity bindSpecializedTrainingCatalogueActivity();

    @AppScope
    @ContributesAndroidInjector
    public abstract ListenDesktopActivity bindListenDesktopActivity();

    @AppScope
    @ContributesAndroidInjector
    public abstract ExamMockCatalogueActivity bindExamMockCatalogueActivity();

    /**
     * Modules listed here are installed only in this activity's generated subcomponent, so the
     * player bindings are made per ExamMockActivity injection rather than shared across screens.
     * Their order in the array has no effect.
     */
    @AppScope
    @ContributesAndroidInjector(
            modules = {
                    ExoPlayerModule.class,
                    ExamMockReviewFragmentModule.class,
                    ExamMockResultFragmentModule.class,
                    ExamMockAnalysisFragmentModule.class,
                    ExamMockFragmentModule.class,
                    FragmentInjectorModule.class
            }
    )
    public abstract ExamMockActivity bindExamMockActivity();

    /**
     * Same set-up as the exam mock entry but with the long-conversation fragment modules, and each
     * activity gets its own copy of the ExoPlayerModule bindings.
     */
    @AppScope
    @ContributesAndroidInjector(
            modules = {
                    ExoPlayerModule.class,
                    ConversationReviewFragmentModule.class,
                    ConversationPracticeFragmentModule.class,
                    ConversationSummaryFragmentModule.class,
                    FragmentInjectorModule.class
            }
    )
    public abstract LongConversationActivity bindLongConversationActivity();

    /**
     * Swaps in the four short-conversation fragment modules for the long-conversation ones.
     */
    @AppScope
    @ContributesAndroidInjector(
            modules = {
                    ExoPlayerModule.class,
                    ShortPracticeFragmentModule.class,
                    ShortSummaryFragmentModule.class,
                    ShortQuizFragmentModule.class,
                    ShortReviewFragmentModule.class,
                    FragmentInjectorModule.class
            }
    )
    public abstract ShortConversationActivity bindShortConversationActivity();

}
