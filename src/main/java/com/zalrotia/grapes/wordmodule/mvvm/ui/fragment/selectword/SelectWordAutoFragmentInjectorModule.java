/*
 * Builds by hand the injector wiring for SelectWordAutoFragment: a fragment-scoped subcomponent
 * whose builder is bound into Dagger's injector-factory map under the fragment's class.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.selectword;

import com.zalrotia.grapes.wordmodule.mvvm.ui.fragmentinjection.SelectWordAutoFragment;
import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = SelectWordAutoFragmentInjectorModule.SelectWordAutoFragmentSubcomponent.class)
public abstract class SelectWordAutoFragmentInjectorModule{

    private SelectWordAutoFragmentInjectorModule(){}

    @Subcomponent
    @FragmentScope
    public interface SelectWordAutoFragmentSubcomponent extends AndroidInjector<SelectWordAutoFragment>{
        /**
         * AndroidInjector.Builder takes the fragment as its seed instance, so the fragment itself
         * is available to bindings inside the subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SelectWordAutoFragment>{
        }
    }

    /**
     * DispatchingAndroidInjector finds this factory by the fragment's runtime class.
     */
    @Binds
    @IntoMap
    @ClassKey(SelectWordAutoFragment.class)
    abstract AndroidInjector.Factory<?> bindInjectorFactory(SelectWordAutoFragmentSubcomponent.Builder builder);
}
