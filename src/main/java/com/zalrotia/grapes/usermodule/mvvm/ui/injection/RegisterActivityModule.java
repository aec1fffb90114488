/*
 * Hand-written dagger.android registration for RegisterActivity: a subcomponent that injects the
 * activity, with its builder entered into the factory map under RegisterActivity.class.
 */
package com.zalrotia.grapes.usermodule.mvvm.ui.injection;

import com.zalrotia.grapes.common.annotation.AppScope;
import com.zalrotia.grapes.usermodule.mvvm.ui.mobile.RegisterActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * @desc Register to AndroidInjection pool.
 */
@Module(subcomponents = RegisterActivityModule.RegisterActivitySubcomponent.class)
public abstract class RegisterActivityModule {
    @Subcomponent
    @AppScope
    public interface RegisterActivitySubcomponent extends AndroidInjector<RegisterActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RegisterActivity> {

        }
    }

    private RegisterActivityModule() {
        // It cannot have any instances.
    }

    /**
     * The parameter type tells Dagger which builder to supply, and the map value type
     * AndroidInjector.Factory is what the dispatching injector calls create on.
     */
    @Binds
    @IntoMap
    @ClassKey(RegisterActivity.class)
    abstract AndroidInjector.Factory<?> bindFactory(RegisterActivitySubcomponent.Builder builder);
}
