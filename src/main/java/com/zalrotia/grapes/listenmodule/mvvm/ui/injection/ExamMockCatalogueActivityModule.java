/*
 * Hand-written dagger.android wiring for ExamMockCatalogueActivity: a module-less subcomponent,
 * plus a map entry, keyed by the activity class, that registers its builder as the activity's
 * injector factory.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.injection;

import com.zalrotia.grapes.common.annotation.AppScope;
import com.zalrotia.grapes.listenmodule.mvvm.ui.activity.ExamMockCatalogueActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ExamMockCatalogueActivityModule.ExamMockCatalogueActivitySubcomponent.class)
public abstract class ExamMockCatalogueActivityModule {

    // Make this module have private constructors
    private ExamMockCatalogueActivityModule() {
    }

    @Binds
    @ClassKey(ExamMockCatalogueActivity.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindExamMockCatalogueActivityInjectorFactory(
            ExamMockCatalogueActivitySubcomponent.ExamMockCatalogueActivitySubcomponentBuilder builder);

    /**
     * With no modules of its own, this subcomponent can only satisfy the activity's injected
     * members from its parent component's bindings and the seeded activity instance.
     */
    @AppScope
    @Subcomponent
    public interface ExamMockCatalogueActivitySubcomponent extends AndroidInjector<ExamMockCatalogueActivity> {

        @Subcomponent.Builder
        abstract class ExamMockCatalogueActivitySubcomponentBuilder
                extends AndroidInjector.Builder<ExamMockCatalogueActivity> {
        }
    }
}
