/*
 * Registers OpenPermissionWithMoneyActivity with dagger.android by hand: a subcomponent injects
 * the activity, and its builder becomes the factory stored under that activity's class.
 */
package com.zalrotia.grapes.usermodule.mvvm.ui.injection;

import com.zalrotia.grapes.common.annotation.AppScope;
import com.zalrotia.grapes.usermodule.mvvm.ui.permissions.OpenPermissionWithMoneyActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * @desc Register to AndroidInjection pool.
 */
@Module(subcomponents = OpenPermissionWithMoneyActivityModule.OpenPermissionWithMoneyActivitySubcomponent.class)
public abstract class OpenPermissionWithMoneyActivityModule {
    @Subcomponent
    @AppScope
    public interface OpenPermissionWithMoneyActivitySubcomponent extends AndroidInjector<OpenPermissionWithMoneyActivity> {
        /**
         * The empty Builder inherits seedInstance and build from AndroidInjector.Builder, and its
         * create(activity) runs both in that order, so no extra setter is needed to hand over the
         * activity.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<OpenPermissionWithMoneyActivity> {

        }
    }

    private OpenPermissionWithMoneyActivityModule() {
        // It cannot have any instances.
    }

    @Binds
    @IntoMap
    @ClassKey(OpenPermissionWithMoneyActivity.class)
    abstract AndroidInjector.Factory<?> bindFactory(OpenPermissionWithMoneyActivitySubcomponent.Builder builder);
}
