/*
 * A Dagger module whose single method makes dagger.android generate a subcomponent that injects
 * the catalogue fragment.
 */
package com.zalrotia.grapes.homeworkmodule.mvvm.ui.fragment.di;

import com.zalrotia.grapes.common.annotation.FragmentScope;
import com.zalrotia.grapes.homeworkmodule.mvvm.ui.fragment.process.ProcessCatalogueFragment;
import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Injector of ProcessCatalogueFragment inside ProcessActivity's subcomponent.
 */
@Module
public abstract class ListFragmentModule {
    /**
     * The generated subcomponent carries FragmentScope, so scoped bindings live as long as one
     * fragment injection.
     */
    @FragmentScope
    @ContributesAndroidInjector()
    public abstract ProcessCatalogueFragment contributeProcessCatalogueFragmentInjector();
}
