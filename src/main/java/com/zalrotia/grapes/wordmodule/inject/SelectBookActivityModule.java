/*
 * Registers an injector for SelectBookActivity under its class in the AndroidInjector factory map,
 * using an AppScope subcomponent with no extra modules.
 */
package com.zalrotia.grapes.wordmodule.inject;

import com.zalrotia.grapes.common.annotation.AppScope;
import com.zalrotia.grapes.wordmodule.mvvm.ui.activity.SelectBookActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = SelectBookActivityModule.SelectBookActivitySubcomponent.class)
public abstract class SelectBookActivityModule {
    private SelectBookActivityModule(){}

    /**
     * The builder creates the subcomponent with the activity seeded in, so the activity itself can
     * be handed to its own dependencies inside that subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(SelectBookActivity.class)
    abstract AndroidInjector.Factory<?> bindSelectBookActivityInjector(SelectBookActivitySubcomponent.SelectBookActivitySubcomponentBuilder builder);

    @AppScope
    @Subcomponent
    public interface SelectBookActivitySubcomponent extends AndroidInjector<SelectBookActivity> {

        @Subcomponent.Builder
        abstract class SelectBookActivitySubcomponentBuilder extends AndroidInjector.Builder<SelectBookActivity> {

        }
    }
}
