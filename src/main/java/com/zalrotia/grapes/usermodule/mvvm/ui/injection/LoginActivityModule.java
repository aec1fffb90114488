/*
 * Wires LoginActivity into dagger.android manually: a subcomponent injects the activity, and its
 * builder is bound as the factory for the LoginActivity class key.
 */
package com.zalrotia.grapes.usermodule.mvvm.ui.injection;

import com.zalrotia.grapes.common.annotation.AppScope;
import com.zalrotia.grapes.usermodule.mvvm.ui.LoginActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * @desc Register to AndroidInjection pool.
 */
@Module(subcomponents = LoginActivityModule.LoginActivitySubcomponent.class)
public abstract class LoginActivityModule {
    @Subcomponent
    @AppScope
    public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<LoginActivity> {

        }
    }

    private LoginActivityModule() {
        // It cannot have any instances.
    }

    @Binds
    @IntoMap
    @ClassKey(LoginActivity.class)
    abstract AndroidInjector.Factory<?> bindFactory(LoginActivitySubcomponent.Builder builder);
}
