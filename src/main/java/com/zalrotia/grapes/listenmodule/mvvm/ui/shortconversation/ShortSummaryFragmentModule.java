/*
 * Has Dagger create a fragment-scoped subcomponent and injector-map entry for ShortStep0Fragment,
 * a class from another package, so it can be injected through dagger.android.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.shortconversation;

import com.zalrotia.grapes.common.annotation.FragmentScope;
import com.zalrotia.grapes.listenmodule.mvvm.ui.fragment.specialized_training.shortConversation.ShortStep0Fragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class ShortSummaryFragmentModule {
    @FragmentScope
    @ContributesAndroidInjector
    public abstract ShortStep0Fragment contributeShortStep0FragmentInjector();
}
