/*
 * Wires BrushSelectBookActivity into Dagger Android. A dedicated subcomponent performs the
 * injection, and its builder is registered in the factory map under the activity's class.
 */
package com.zalrotia.grapes.wordmodule.inject;

import com.zalrotia.grapes.wordmodule.mvvm.ui.activity.BrushSelectBookActivity;

import com.zalrotia.grapes.common.annotation.AppScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {BrushSelectBookModule.BrushSelectBookSubcomponent.class})
public abstract class BrushSelectBookModule {
    private BrushSelectBookModule() {
    }

    @AppScope
    @Subcomponent ()
    public interface BrushSelectBookSubcomponent extends AndroidInjector<BrushSelectBookActivity> {
        // Extending AndroidInjector.Builder makes this builder an AndroidInjector.Factory, which
        // is what lets the binding below accept it. The builder seeds the subcomponent with the
        // activity instance before building it.
        @Subcomponent.Builder
        abstract class BrushSelectBookSubcomponentBuilder extends AndroidInjector.Builder<BrushSelectBookActivity> {
        }
    }

    @Binds
    @ClassKey(BrushSelectBookActivity.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindInjectorFactory(BrushSelectBookModule.BrushSelectBookSubcomponent.BrushSelectBookSubcomponentBuilder builder);
}
