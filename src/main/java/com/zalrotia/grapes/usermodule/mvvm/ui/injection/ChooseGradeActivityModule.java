/*
 * Declares, by hand, the injector subcomponent for ChooseGradeActivity and enters its builder into
 * the class-keyed factory map that dagger.android consults to inject that activity.
 */
package com.zalrotia.grapes.usermodule.mvvm.ui.injection;

import com.zalrotia.grapes.common.annotation.AppScope;
import com.zalrotia.grapes.usermodule.mvvm.ui.ChooseGradeActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * @desc Register to AndroidInjection pool.
 */
@Module(subcomponents = ChooseGradeActivityModule.ChooseGradeActivitySubcomponent.class)
public abstract class ChooseGradeActivityModule {
    @Subcomponent
    @AppScope
    public interface ChooseGradeActivitySubcomponent extends AndroidInjector<ChooseGradeActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ChooseGradeActivity> {

        }
    }

    private ChooseGradeActivityModule() {
        // It cannot have any instances.
    }

    @Binds
    @IntoMap
    @ClassKey(ChooseGradeActivity.class)
    abstract AndroidInjector.Factory<?> bindFactory(ChooseGradeActivitySubcomponent.Builder builder);
}
