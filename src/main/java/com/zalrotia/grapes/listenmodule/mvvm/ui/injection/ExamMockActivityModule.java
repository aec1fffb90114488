/*
 * Hand-written dagger.android wiring for ExamMockActivity. It declares a subcomponent that injects
 * the activity with player and exam-mock fragment modules, plus a map entry that maps the
 * activity's class to that subcomponent's builder as its injector factory. At injection time the
 * builder is taken from the map, seeded with the activity instance and built, and the resulting
 * subcomponent injects the activity.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.injection;

import com.zalrotia.grapes.common.annotation.AppScope;
import com.zalrotia.grapes.listenmodule.mvvm.modules.ExoPlayerModule;
import com.zalrotia.grapes.listenmodule.mvvm.ui.activity.ExamMockActivity;
import com.zalrotia.grapes.listenmodule.mvvm.ui.exammock.ExamMockAnalysisFragmentModule;
import com.zalrotia.grapes.listenmodule.mvvm.ui.exammock.ExamMockFragmentModule;
import com.zalrotia.grapes.listenmodule.mvvm.ui.exammock.ExamMockResultFragmentModule;
import com.zalrotia.grapes.listenmodule.mvvm.ui.exammock.ExamMockReviewFragmentModule;
import com.zalrotia.grapes.listenmodule.mvvm.ui.fragment.FragmentInjectorModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ExamMockActivityModule.ExamMockActivitySubcomponent.class)
public abstract class ExamMockActivityModule {

    // Make this module have private constructors
    private ExamMockActivityModule() {
    }

    /**
     * The ClassKey must be unique among the factories in the map a component sees, so a second
     * binding for ExamMockActivity in the same component is rejected at compile time.
     */
    @Binds
    @ClassKey(ExamMockActivity.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindExamMockActivityInjectorFactory(
            ExamMockActivitySubcomponent.ExamMockActivitySubcomponentBuilder builder);

    @AppScope
    @Subcomponent(
            modules = {
                    ExoPlayerModule.class,
                    ExamMockReviewFragmentModule.class,
                    ExamMockResultFragmentModule.class,
                    ExamMockAnalysisFragmentModule.class,
                    ExamMockFragmentModule.class,
                    FragmentInjectorModule.class
            }
    )
    public interface ExamMockActivitySubcomponent extends AndroidInjector<ExamMockActivity> {

        @Subcomponent.Builder
        abstract class ExamMockActivitySubcomponentBuilder
                extends AndroidInjector.Builder<ExamMockActivity> {
        }
    }
}
