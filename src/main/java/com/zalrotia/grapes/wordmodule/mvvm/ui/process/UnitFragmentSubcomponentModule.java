/*
 * Declares a FragmentScope subcomponent for Process10Fragment by hand. It binds that
 * subcomponent's builder as the injector factory stored in the class-keyed multibound map, so a
 * dispatching injector can find it from the fragment's class.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.process;

import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = UnitFragmentSubcomponentModule.UnitFragmentSubcomponent.class)
public abstract class UnitFragmentSubcomponentModule {
    private UnitFragmentSubcomponentModule() {
    }

    @FragmentScope
    @Subcomponent
    public interface UnitFragmentSubcomponent extends AndroidInjector<Process10Fragment> {
        @Subcomponent.Builder
        abstract class UnitFragmentSubcomponentBuilder extends AndroidInjector.Builder<Process10Fragment> {

        }
    }

    /**
     * ProcessFragmentModule also keys Process10Fragment, so installing both modules in one
     * component is a duplicate-key error. The lookup uses the exact runtime class.
     */
    @Binds
    @ClassKey(Process10Fragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindFactory(UnitFragmentSubcomponent.UnitFragmentSubcomponentBuilder builder);

}
