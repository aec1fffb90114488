/*
 * Wires ChooseTeachMaterialActivity into dagger.android manually through a subcomponent that
 * injects it, with that subcomponent's builder bound as the activity's injector factory.
 */
package com.zalrotia.grapes.usermodule.mvvm.ui.injection;

import com.zalrotia.grapes.common.annotation.AppScope;
import com.zalrotia.grapes.usermodule.mvvm.ui.ChooseTeachMaterialActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * @desc Register to AndroidInjection pool.
 */
@Module(subcomponents = ChooseTeachMaterialActivityModule.ChooseTeachMaterialActivitySubcomponent.class)
public abstract class ChooseTeachMaterialActivityModule {
    @Subcomponent
    @AppScope
    public interface ChooseTeachMaterialActivitySubcomponent extends AndroidInjector<ChooseTeachMaterialActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ChooseTeachMaterialActivity> {

        }
    }

    private ChooseTeachMaterialActivityModule() {
        // It cannot have any instances.
    }

    @Binds
    @IntoMap
    @ClassKey(ChooseTeachMaterialActivity.class)
    abstract AndroidInjector.Factory<?> bindFactory(ChooseTeachMaterialActivitySubcomponent.Builder builder);
}
