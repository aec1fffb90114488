/*
 * Provides the Dagger Android injector for ProcessIdleDialogActivity by declaring its subcomponent
 * and binding that subcomponent's builder into the class-keyed factory map.
 */
package com.zalrotia.grapes.wordmodule.inject;

import com.zalrotia.grapes.wordmodule.mvvm.ui.activity.ProcessIdleDialogActivity;

import com.zalrotia.grapes.common.annotation.AppScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {ProcessIdleDialogModule.ProcessIdleDialogSubcomponent.class})
public abstract class ProcessIdleDialogModule {
    private ProcessIdleDialogModule() {
    }

    @AppScope
    @Subcomponent()
    public interface ProcessIdleDialogSubcomponent extends AndroidInjector<ProcessIdleDialogActivity> {
        @Subcomponent.Builder
        abstract class ProcessIdleDialogSubcomponentBuilder extends AndroidInjector.Builder<ProcessIdleDialogActivity> {
        }
    }

    // The return type is Factory<?> because the map holds factories for many activity types under
    // one value type; the ClassKey ties this entry to ProcessIdleDialogActivity, so a lookup by
    // that class yields the matching factory.
    @Binds
    @ClassKey(ProcessIdleDialogActivity.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindInjectorFactory(ProcessIdleDialogModule.ProcessIdleDialogSubcomponent.ProcessIdleDialogSubcomponentBuilder builder);
}
