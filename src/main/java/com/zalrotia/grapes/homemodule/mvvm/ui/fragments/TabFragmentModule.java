package com.zalrotia.grapes.homemodule.mvvm.ui.fragments;

import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.android.ContributesAndroidInjector;

/*
 *
 * This is a module,Responsible for building MineFragment
 *
 * It uses the @FragmentScope annotation to annotate to scope the lifecycle of the MineFragment.
 *
 * */
@dagger.Module
public abstract class TabFragmentModule {

    /**
     * Despite the module name, this registers MineFragment for dagger.android injection under
     * FragmentScope.
     */
    @FragmentScope
    @ContributesAndroidInjector
    public abstract MineFragment contributeMineFragmentInjector();

}
