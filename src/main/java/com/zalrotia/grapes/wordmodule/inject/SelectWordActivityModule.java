/*
 * Registers an injector for SelectWordActivity under its class in the AndroidInjector factory map,
 * through an AppScope subcomponent that also installs four fragment contribution modules.
 */
package com.zalrotia.grapes.wordmodule.inject;

import com.zalrotia.grapes.common.annotation.AppScope;
import com.zalrotia.grapes.wordmodule.mvvm.ui.activity.SelectWordActivity;
import com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.selectword.SelectWordFragmentContributionModule;
import com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.selectword.SelectWordAutoFragmentContributionModule;
import com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.selectword.SelectWordLearnedFragmentContributionModule;
import com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.selectword.SelectWordUnlearnFragmentContributionModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = SelectWordActivityModule.SelectWordActivitySubcomponent.class)
public abstract class SelectWordActivityModule {
    private SelectWordActivityModule(){}

    /**
     * Resolving this entry builds a new subcomponent for each injected activity, seeded with that
     * activity.
     */
    @Binds
    @IntoMap
    @ClassKey(SelectWordActivity.class)
    abstract AndroidInjector.Factory<?> bindSelectWordActivityInjector(SelectWordActivitySubcomponent.SelectWordActivitySubcomponentBuilder builder);

    /**
     * Bindings declared by the four installed modules live in this subcomponent, so they can use
     * the seeded SelectWordActivity as well as bindings from the parent component.
     */
    @AppScope
    @Subcomponent(modules = {
            SelectWordAutoFragmentContributionModule.class,
            SelectWordFragmentContributionModule.class,
            SelectWordLearnedFragmentContributionModule.class,
            SelectWordUnlearnFragmentContributionModule.class
    })
    public interface SelectWordActivitySubcomponent extends AndroidInjector<SelectWordActivity> {

        // Inherits seedInstance and build from AndroidInjector.Builder and adds no members.
        @Subcomponent.Builder
        abstract class SelectWordActivitySubcomponentBuilder extends AndroidInjector.Builder<SelectWordActivity> {

        }
    }
}
