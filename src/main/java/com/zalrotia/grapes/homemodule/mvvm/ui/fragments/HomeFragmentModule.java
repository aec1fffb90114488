package com.zalrotia.grapes.homemodule.mvvm.ui.fragments;

import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.android.ContributesAndroidInjector;

/*
 *
 * This is a module,Responsible for building HomeFragment
 *
 * It uses the @FragmentScope annotation to annotate to scope the lifecycle of the HomeFragment.
 *
 * */
@dagger.Module
public abstract class HomeFragmentModule {

    /**
     * Registers HomeFragment for dagger.android injection, giving each fragment its own
     * FragmentScope subcomponent.
     */
    @FragmentScope
    @ContributesAndroidInjector
    public abstract HomeFragment contributeHomeFragmentInjector();

}
