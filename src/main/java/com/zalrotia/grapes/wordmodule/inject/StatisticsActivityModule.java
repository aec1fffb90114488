/*
 * Registers an injector for StatisticsActivity under its class in the AndroidInjector factory map,
 * through an AppScope subcomponent with no modules.
 */
package com.zalrotia.grapes.wordmodule.inject;

import com.zalrotia.grapes.common.annotation.AppScope;
import com.zalrotia.grapes.wordmodule.mvvm.ui.activity.StatisticsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = StatisticsActivityModule.StatisticsActivitySubcomponent.class)
public abstract class StatisticsActivityModule {
    private StatisticsActivityModule(){}

    @Binds
    @IntoMap
    @ClassKey(StatisticsActivity.class)
    abstract AndroidInjector.Factory<?> bindStatisticsActivityInjector(StatisticsActivitySubcomponent.StatisticsActivitySubcomponentBuilder builder);

    /**
     * With an empty modules list, this subcomponent offers only the seeded activity and bindings
     * inherited from its parent.
     */
    @AppScope
    @Subcomponent()
    public interface StatisticsActivitySubcomponent extends AndroidInjector<StatisticsActivity> {

        /**
         * Takes its create method from AndroidInjector.Builder.
         */
        @Subcomponent.Builder
        abstract class StatisticsActivitySubcomponentBuilder extends AndroidInjector.Builder<StatisticsActivity> {}

    }

}
