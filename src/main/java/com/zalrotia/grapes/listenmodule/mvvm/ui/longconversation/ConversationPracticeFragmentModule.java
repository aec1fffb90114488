/*
 * Has Dagger create a fragment-scoped subcomponent and factory-map entry for LongStep0Fragment so
 * it can be injected through dagger.android.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.longconversation;

import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class ConversationPracticeFragmentModule {
    @FragmentScope
    @ContributesAndroidInjector
    public abstract LongStep0Fragment contributeLongStep0FragmentInjector();
}
