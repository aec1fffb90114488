package com.zalrotia.grapes.wordmodule.mvvm.ui.process;

import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Dagger generates a subcomponent whose FragmentScope bindings live once per PicChooserFragment.
 */
@Module
public abstract class ReviewWordFragmentModule {
    @FragmentScope
    @ContributesAndroidInjector()
    public abstract PicChooserFragment contributeReviewWordFragmentInjector();

}
