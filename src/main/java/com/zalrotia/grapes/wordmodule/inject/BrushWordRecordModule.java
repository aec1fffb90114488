/*
 * Supplies Dagger Android with an injector for BrushWordRecordActivity: a module-free
 * subcomponent, plus a map entry that points the activity's class at that subcomponent's builder.
 */
package com.zalrotia.grapes.wordmodule.inject;

import com.zalrotia.grapes.wordmodule.mvvm.ui.activity.BrushWordRecordActivity;

import com.zalrotia.grapes.common.annotation.AppScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {BrushWordRecordModule.BrushWordRecordSubcomponent.class})
public abstract class BrushWordRecordModule {
    private BrushWordRecordModule() {
    }

    @AppScope
    @Subcomponent()
    public interface BrushWordRecordSubcomponent extends AndroidInjector<BrushWordRecordActivity> {
        @Subcomponent.Builder
        abstract class BrushWordRecordSubcomponentBuilder extends AndroidInjector.Builder<BrushWordRecordActivity> {
        }
    }

    @Binds
    @ClassKey(BrushWordRecordActivity.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindInjectorFactory(BrushWordRecordModule.BrushWordRecordSubcomponent.BrushWordRecordSubcomponentBuilder builder);
}
