/*
 * Declares the injecting subcomponent for BrushWordActivity with ChildFragmentModule installed,
 * and registers its builder in the activity factory map under the activity's class.
 */
package com.zalrotia.grapes.wordmodule.inject;

import com.zalrotia.grapes.wordmodule.mvvm.ui.activity.BrushWordActivity;
import com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.brush.ChildFragmentModule;

import com.zalrotia.grapes.common.annotation.AppScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {BrushWordModule.BrushWordSubcomponent.class})
public abstract class BrushWordModule {
    private BrushWordModule() {
    }

    // Because ChildFragmentModule is installed here, fragments hosted by BrushWordActivity resolve
    // their bindings from this subcomponent and its parents.
    @Subcomponent(modules = {ChildFragmentModule.class})
    @AppScope
    public interface BrushWordSubcomponent extends AndroidInjector <BrushWordActivity> {
        @Subcomponent.Builder
        abstract class BrushWordSubcomponentBuilder extends AndroidInjector.Builder<BrushWordActivity> {
        }
    }

    @Binds
    @ClassKey(BrushWordActivity.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindInjectorFactory(BrushWordModule.BrushWordSubcomponent.BrushWordSubcomponentBuilder builder);
}
