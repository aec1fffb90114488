/*
 * Asks Dagger to build a fragment-scoped subcomponent and map entry so LongResultFragment can be
 * injected through dagger.android.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.longconversation;

import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class ConversationReviewFragmentModule {
    @FragmentScope
    @ContributesAndroidInjector
    public abstract LongResultFragment contributeLongResultFragmentInjector();
}
