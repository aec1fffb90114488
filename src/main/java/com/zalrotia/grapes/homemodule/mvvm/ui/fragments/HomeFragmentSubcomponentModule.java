package com.zalrotia.grapes.homemodule.mvvm.ui.fragments;

import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/*
 *
 * This is a module to assist the HomeFragmentModule
 *
 * It uses the @FragmentScope annotation to annotate to scope the lifecycle of the HomeFragment.
 *
 * */
@dagger.Module(subcomponents = HomeFragmentSubcomponentModule.HomeFragmentSubcomponent.class)
public abstract class HomeFragmentSubcomponentModule {

    /**
     * Private because the module holds only abstract bindings and is never instantiated.
     */
    private HomeFragmentSubcomponentModule() {
    }

    /**
     * Puts the builder into the injector map under HomeFragment.class, which
     * DispatchingAndroidInjector uses for lookup; the key must match the subcomponent's type.
     */
    @Binds
    @IntoMap
    @ClassKey(HomeFragment.class)
    abstract AndroidInjector.Factory<?> bindHomeFragmentBuilder(HomeFragmentSubcomponent.HomeFragmentSubcomponentBuilder builder);

    @FragmentScope
    @Subcomponent()
    public interface HomeFragmentSubcomponent extends AndroidInjector<HomeFragment> {

        @Subcomponent.Builder
        abstract class HomeFragmentSubcomponentBuilder extends AndroidInjector.Builder<HomeFragment> {
        }

    }
}
