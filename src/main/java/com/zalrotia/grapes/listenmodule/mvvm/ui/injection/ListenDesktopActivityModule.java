/*
 * Registers the builder of a subcomponent that injects ListenDesktopActivity, keyed by that
 * activity's class, so the parent component's injector map can hand out a factory for it.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.injection;

import com.zalrotia.grapes.common.annotation.AppScope;
import com.zalrotia.grapes.listenmodule.mvvm.ui.activity.ListenDesktopActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ListenDesktopActivityModule.ListenDesktopActivitySubcomponent.class)
public abstract class ListenDesktopActivityModule {

    // Make this module have private constructors
    private ListenDesktopActivityModule() {
    }

    @Binds
    @ClassKey(ListenDesktopActivity.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindListenDesktopActivityInjectorFactory(
            ListenDesktopActivitySubcomponent.ListenDesktopActivitySubcomponentBuilder builder);

    @AppScope
    @Subcomponent
    public interface ListenDesktopActivitySubcomponent extends AndroidInjector<ListenDesktopActivity> {

        /**
         * AndroidInjector.Builder supplies create(), which seeds the activity instance into the
         * graph before building, so the activity itself can be injected into its own dependencies.
         */
        @Subcomponent.Builder
        abstract class ListenDesktopActivitySubcomponentBuilder
                extends AndroidInjector.Builder<ListenDesktopActivity> {
        }
    }
}
