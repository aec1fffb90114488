/*
 * Registers ProcessFinishActivity with Dagger Android: a subcomponent with no modules performs the
 * injection, and its builder sits in the factory map under the activity's class.
 */
package com.zalrotia.grapes.wordmodule.inject;

import com.zalrotia.grapes.wordmodule.mvvm.ui.activity.ProcessFinishActivity;

import com.zalrotia.grapes.common.annotation.AppScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {ProcessFinishModule.ProcessFinishSubcomponent.class})
public abstract class ProcessFinishModule {
    private ProcessFinishModule() {
    }

    // @AppScope lets bindings with that scope be cached for the life of one built subcomponent;
    // each injection of a ProcessFinishActivity builds a fresh one.
    @AppScope
    @Subcomponent()
    public interface ProcessFinishSubcomponent extends AndroidInjector<ProcessFinishActivity> {
        @Subcomponent.Builder
        abstract class ProcessFinishSubcomponentBuilder extends AndroidInjector.Builder<ProcessFinishActivity> {
        }
    }

    @Binds
    @ClassKey(ProcessFinishActivity.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindInjectorFactory(ProcessFinishModule.ProcessFinishSubcomponent.ProcessFinishSubcomponentBuilder builder);
}
