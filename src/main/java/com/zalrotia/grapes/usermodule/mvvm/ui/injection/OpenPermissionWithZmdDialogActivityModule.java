/*
 * Declares the injector subcomponent for OpenPermissionWithZmdDialogActivity and places its
 * builder in the class-keyed factory map that dagger.android reads when that activity requests
 * injection.
 */
package com.zalrotia.grapes.usermodule.mvvm.ui.injection;

import com.zalrotia.grapes.common.annotation.AppScope;
import com.zalrotia.grapes.usermodule.mvvm.ui.permissions.OpenPermissionWithZmdDialogActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * @desc Register to AndroidInjection pool.
 */
@Module(subcomponents = OpenPermissionWithZmdDialogActivityModule.OpenPermissionWithZmdDialogActivitySubcomponent.class)
public abstract class OpenPermissionWithZmdDialogActivityModule {
    @Subcomponent
    @AppScope
    public interface OpenPermissionWithZmdDialogActivitySubcomponent extends AndroidInjector<OpenPermissionWithZmdDialogActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<OpenPermissionWithZmdDialogActivity> {

        }
    }

    private OpenPermissionWithZmdDialogActivityModule() {
        // It cannot have any instances.
    }

    @Binds
    @IntoMap
    @ClassKey(OpenPermissionWithZmdDialogActivity.class)
    abstract AndroidInjector.Factory<?> bindFactory(OpenPermissionWithZmdDialogActivitySubcomponent.Builder builder);
}
