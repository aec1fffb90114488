/*
 * Registers an injector for WordDetailActivity under its class in the AndroidInjector factory map,
 * through an AppScope subcomponent that installs PlayerFragmentModule.
 */
package com.zalrotia.grapes.wordmodule.inject;

import com.zalrotia.grapes.common.annotation.AppScope;
import com.zalrotia.grapes.wordmodule.mvvm.ui.activity.WordDetailActivity;
import com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.PlayerFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = WordDetailActivityModule.WordDetailActivitySubcomponent.class)
public abstract class WordDetailActivityModule {

    private WordDetailActivityModule(){}
    /**
     * The bound builder serves as the map's factory, and each lookup by WordDetailActivity.class
     * builds a fresh subcomponent seeded with that activity.
     */
    @Binds
    @IntoMap
    @ClassKey(WordDetailActivity.class)
    abstract AndroidInjector.Factory<?> bindWordDetailActivityInjector(WordDetailActivitySubcomponent.WordDetailActivitySubcomponentBuilder builder);

    /**
     * Bindings from PlayerFragmentModule are resolved inside this subcomponent and can depend on
     * the seeded activity.
     */
    @AppScope
    @Subcomponent(modules = PlayerFragmentModule.class)
    public interface WordDetailActivitySubcomponent extends AndroidInjector<WordDetailActivity>{
        @Subcomponent.Builder
        abstract class WordDetailActivitySubcomponentBuilder extends AndroidInjector.Builder<WordDetailActivity> {

        }

    }
}
