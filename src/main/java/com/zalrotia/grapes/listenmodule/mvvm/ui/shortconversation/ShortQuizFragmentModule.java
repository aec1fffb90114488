/*
 * Has Dagger produce a fragment-scoped subcomponent and injector-map binding for
 * ShortStep1Fragment from this abstract method.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.shortconversation;

import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class ShortQuizFragmentModule {
    @FragmentScope
    @ContributesAndroidInjector
    public abstract ShortStep1Fragment contributeShortStep1FragmentInjector();
}
