/*
 * Hand-written injector wiring for SelectWordFragment: declares a fragment-scoped subcomponent and
 * binds its builder as the injector factory keyed by the fragment's class.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.selectword;

import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = SelectWordFragmentInjectorModule.SelectWordFragmentSubcomponent.class)
public abstract class SelectWordFragmentInjectorModule{

    /**
     * Holds only abstract bindings, so Dagger never needs an instance; the private constructor
     * stops outside code from subclassing it.
     */
    private SelectWordFragmentInjectorModule(){}

    @Subcomponent
    @FragmentScope
    public interface SelectWordFragmentSubcomponent extends AndroidInjector<SelectWordFragment>{
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SelectWordFragment>{
        }
    }

    @Binds
    @IntoMap
    @ClassKey(SelectWordFragment.class)
    abstract AndroidInjector.Factory<?> bindInjectorFactory(SelectWordFragmentSubcomponent.Builder builder);
}
