/*
 * Has Dagger derive a fragment-scoped subcomponent and injector-map entry for LongStep1Fragment
 * from this abstract method's return type.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.longconversation;

import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class ConversationSummaryFragmentModule {
    @FragmentScope
    @ContributesAndroidInjector
    public abstract LongStep1Fragment contributeLongStep1FragmentInjector();
}
