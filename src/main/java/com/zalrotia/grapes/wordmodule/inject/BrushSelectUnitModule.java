/*
 * Gives BrushSelectUnitActivity its own injecting subcomponent and publishes that subcomponent's
 * builder as the map factory for the activity's class.
 */
package com.zalrotia.grapes.wordmodule.inject;

import com.zalrotia.grapes.wordmodule.mvvm.ui.activity.BrushSelectUnitActivity;

import com.zalrotia.grapes.common.annotation.AppScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {BrushSelectUnitModule.BrushSelectUnitSubcomponent.class})
public abstract class BrushSelectUnitModule {
    private BrushSelectUnitModule() {
    }

    @AppScope
    @Subcomponent ()
    public interface BrushSelectUnitSubcomponent extends AndroidInjector<BrushSelectUnitActivity> {
        @Subcomponent.Builder
        abstract class BrushSelectUnitSubcomponentBuilder extends AndroidInjector.Builder<BrushSelectUnitActivity> {
        }
    }

    // @Binds aliases the builder as a Factory without any method body. @IntoMap with @ClassKey
    // files it under BrushSelectUnitActivity.class, and a second entry with the same key anywhere
    // in the component fails compilation.
    @Binds
    @ClassKey(BrushSelectUnitActivity.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindInjectorFactory(BrushSelectUnitModule.BrushSelectUnitSubcomponent.BrushSelectUnitSubcomponentBuilder builder);
}
