/*
 * Declares a FragmentScope subcomponent for BrushWordFragment by hand. It binds that
 * subcomponent's builder into the multibound map of injector factories under the BrushWordFragment
 * class key, where a dispatching injector looks it up.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.brush;

import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ChildSubcomponentModule.ChildSubcomponent.class)
public abstract class ChildSubcomponentModule {
    private ChildSubcomponentModule() {
    }

    @FragmentScope
    @Subcomponent
    public interface ChildSubcomponent extends AndroidInjector<BrushWordFragment> {
        @Subcomponent.Builder
        abstract class ChildSubcomponentBuilder extends AndroidInjector.Builder<BrushWordFragment> {

        }
    }

    /**
     * ChildFragmentModule keys the same class, so installing both modules in one component is a
     * duplicate-key error.
     */
    @Binds
    @ClassKey(BrushWordFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindFactory(ChildSubcomponent.ChildSubcomponentBuilder builder);
}
