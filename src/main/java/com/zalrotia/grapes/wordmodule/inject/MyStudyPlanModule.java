/*
 * Wires MyStudyPlanActivity into Dagger Android through its own subcomponent, whose builder is
 * bound into the activity factory map.
 */
package com.zalrotia.grapes.wordmodule.inject;

import com.zalrotia.grapes.wordmodule.mvvm.ui.activity.MyStudyPlanActivity;

import com.zalrotia.grapes.common.annotation.AppScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {MyStudyPlanModule.MyStudyPlanSubcomponent.class})
public abstract class MyStudyPlanModule {
    private MyStudyPlanModule() {
    }

    @AppScope
    @Subcomponent()
    public interface MyStudyPlanSubcomponent extends AndroidInjector<MyStudyPlanActivity> {
        @Subcomponent.Builder
        abstract class MyStudyPlanSubcomponentBuilder extends AndroidInjector.Builder<MyStudyPlanActivity> {
        }
    }

    // At injection time, the dispatching injector looks up MyStudyPlanActivity.class in the
    // factory map, gets this builder, seeds it with the activity, builds the subcomponent and
    // calls its inject method.
    @Binds
    @ClassKey(MyStudyPlanActivity.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindInjectorFactory(MyStudyPlanModule.MyStudyPlanSubcomponent.MyStudyPlanSubcomponentBuilder builder);
}
