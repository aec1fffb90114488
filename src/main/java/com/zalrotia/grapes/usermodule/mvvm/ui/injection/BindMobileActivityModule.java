/*
 * Registers BindMobileActivity with dagger.android by hand: it declares a subcomponent that
 * injects that activity and binds the subcomponent's builder as the activity's injector factory.
 */
package com.zalrotia.grapes.usermodule.mvvm.ui.injection;

import com.zalrotia.grapes.common.annotation.AppScope;
import com.zalrotia.grapes.usermodule.mvvm.ui.mobile.BindMobileActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * @desc Register to AndroidInjection pool.
 */
@Module(subcomponents = BindMobileActivityModule.BindMobileActivitySubcomponent.class)
public abstract class BindMobileActivityModule {
    @Subcomponent
    @AppScope
    public interface BindMobileActivitySubcomponent extends AndroidInjector<BindMobileActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<BindMobileActivity> {

        }
    }

    private BindMobileActivityModule() {
        // It cannot have any instances.
    }

    @Binds
    @IntoMap
    @ClassKey(BindMobileActivity.class)
    abstract AndroidInjector.Factory<?> bindFactory(BindMobileActivitySubcomponent.Builder builder);
}
