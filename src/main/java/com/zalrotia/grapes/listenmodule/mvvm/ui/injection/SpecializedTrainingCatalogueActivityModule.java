/*
 * Registers a module-less subcomponent for SpecializedTrainingCatalogueActivity and binds its
 * builder into the class-keyed map of AndroidInjector factories, so the activity can be injected
 * through the parent component.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.injection;

import com.zalrotia.grapes.common.annotation.AppScope;
import com.zalrotia.grapes.listenmodule.mvvm.ui.activity.SpecializedTrainingCatalogueActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = SpecializedTrainingCatalogueActivityModule.SpecializedTrainingCatalogueActivitySubcomponent.class)
public abstract class SpecializedTrainingCatalogueActivityModule {

    // Make this module have private constructors
    private SpecializedTrainingCatalogueActivityModule() {
    }

    @Binds
    @ClassKey(SpecializedTrainingCatalogueActivity.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindSpecializedTrainingCatalogueActivityInjectorFactory(
            SpecializedTrainingCatalogueActivitySubcomponent.SpecializedTrainingCatalogueActivitySubcomponentBuilder builder);

    @AppScope
    @Subcomponent
    public interface SpecializedTrainingCatalogueActivitySubcomponent extends AndroidInjector<SpecializedTrainingCatalogueActivity> {

        @Subcomponent.Builder
        abstract class SpecializedTrainingCatalogueActivitySubcomponentBuilder
                extends AndroidInjector.Builder<SpecializedTrainingCatalogueActivity> {
        }
    }
}
