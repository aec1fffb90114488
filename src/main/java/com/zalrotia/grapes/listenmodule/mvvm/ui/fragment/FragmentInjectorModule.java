/*
 * Uses @ContributesAndroidInjector to declare that ConversationFragment gets its own
 * fragment-scoped subcomponent and injector.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.fragment;

import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class FragmentInjectorModule {

    @ContributesAndroidInjector
    @FragmentScope
    public abstract ConversationFragment contributeConversationFragmentInjector();
}
