package com.zalrotia.grapes.homemodule.mvvm.ui.fragments;

import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/*
 *
 * This is a module to assist the TabFragmentModule
 *
 * It uses the @FragmentScope annotation to annotate to scope the lifecycle of the MineFragment.
 *
 * */
@dagger.Module(subcomponents = TabFragmentSubcomponentModule.TabFragmentSubcomponent.class)
public abstract class TabFragmentSubcomponentModule {

    /**
     * Private because the module holds only abstract bindings and is never instantiated.
     */
    private TabFragmentSubcomponentModule() {
    }

    /**
     * Maps MineFragment.class to its builder for DispatchingAndroidInjector; the key must match
     * the subcomponent's type.
     */
    @Binds
    @IntoMap
    @ClassKey(MineFragment.class)
    abstract AndroidInjector.Factory<?> bindTabFragmentBuilder(TabFragmentSubcomponent.TabFragmentSubcomponentBuilder builder);

    @FragmentScope
    @Subcomponent()
    public interface TabFragmentSubcomponent extends AndroidInjector<MineFragment> {

        @Subcomponent.Builder
        abstract class TabFragmentSubcomponentBuilder extends AndroidInjector.Builder<MineFragment> {
        }

    }
}
