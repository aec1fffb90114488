/*
 * Wires SelectWordUnlearnFragment into Dagger Android manually: a FragmentScope subcomponent plus
 * a map entry that exposes its builder as the injector factory for that class.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.selectword;

import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = SelectWordUnlearnFragmentInjectorModule.SelectWordUnlearnFragmentSubcomponent.class)
public abstract class SelectWordUnlearnFragmentInjectorModule{

    private SelectWordUnlearnFragmentInjectorModule(){}

    @Subcomponent
    @FragmentScope
    public interface SelectWordUnlearnFragmentSubcomponent extends AndroidInjector<SelectWordUnlearnFragment>{
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SelectWordUnlearnFragment>{
        }
    }

    @Binds
    @IntoMap
    @ClassKey(SelectWordUnlearnFragment.class)
    abstract AndroidInjector.Factory<?> bindInjectorFactory(SelectWordUnlearnFragmentSubcomponent.Builder builder);
}
