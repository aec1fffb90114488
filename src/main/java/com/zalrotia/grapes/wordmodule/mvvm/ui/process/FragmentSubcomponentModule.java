/*
 * Binds a fragment-scoped subcomponent for Process50Fragment into Dagger's class-keyed map of
 * injector factories. When dispatching injection receives an instance of that fragment class, it
 * looks up this entry, builds the subcomponent and lets it inject the fragment.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.process;

import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentSubcomponentModule.FragmentSubcomponent.class)
public abstract class FragmentSubcomponentModule {
    @Subcomponent
    @FragmentScope
    public interface FragmentSubcomponent extends AndroidInjector<Process50Fragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<Process50Fragment> {

        }
    }

    /**
     * The builder can be bound as the factory because AndroidInjector.Builder implements
     * AndroidInjector.Factory.
     */
    @Binds
    @IntoMap
    @ClassKey(Process50Fragment.class)
    abstract AndroidInjector.Factory<?> bindInjectorFactory(FragmentSubcomponent.Builder builder);

    private FragmentSubcomponentModule() {
    }

}
