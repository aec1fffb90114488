/*
 * Registers RechargeActivity with dagger.android through a hand-declared subcomponent whose
 * builder is bound as the injector factory for that activity class.
 */
package com.zalrotia.grapes.usermodule.mvvm.ui.injection;

import com.zalrotia.grapes.common.annotation.AppScope;
import com.zalrotia.grapes.usermodule.mvvm.ui.permissions.RechargeActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * @desc Register to AndroidInjection pool.
 */
@Module(subcomponents = RechargeActivityModule.RechargeActivitySubcomponent.class)
public abstract class RechargeActivityModule {
    @Subcomponent
    @AppScope
    public interface RechargeActivitySubcomponent extends AndroidInjector<RechargeActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RechargeActivity> {

        }
    }

    private RechargeActivityModule() {
        // It cannot have any instances.
    }

    @Binds
    @IntoMap
    @ClassKey(RechargeActivity.class)
    abstract AndroidInjector.Factory<?> bindFactory(RechargeActivitySubcomponent.Builder builder);
}
