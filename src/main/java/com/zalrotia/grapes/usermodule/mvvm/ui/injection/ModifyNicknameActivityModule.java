/*
 * Declares the dagger.android injector for ModifyNicknameActivity: a subcomponent that injects it,
 * whose builder is bound as that activity's factory in the class-keyed map.
 */
package com.zalrotia.grapes.usermodule.mvvm.ui.injection;

import com.zalrotia.grapes.common.annotation.AppScope;
import com.zalrotia.grapes.usermodule.mvvm.ui.ModifyNicknameActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * @desc Register to AndroidInjection pool.
 */
@Module(subcomponents = ModifyNicknameActivityModule.ModifyNicknameActivitySubcomponent.class)
public abstract class ModifyNicknameActivityModule {
    /**
     * The subcomponent lists no modules of its own, so while injecting it can use only bindings
     * visible from its parent component plus the seeded activity instance.
     */
    @Subcomponent
    @AppScope
    public interface ModifyNicknameActivitySubcomponent extends AndroidInjector<ModifyNicknameActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ModifyNicknameActivity> {

        }
    }

    private ModifyNicknameActivityModule() {
        // It cannot have any instances.
    }

    @Binds
    @IntoMap
    @ClassKey(ModifyNicknameActivity.class)
    abstract AndroidInjector.Factory<?> bindFactory(ModifyNicknameActivitySubcomponent.Builder builder);
}
