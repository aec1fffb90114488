/*
 * Gives MyWordBookActivity an injecting subcomponent that carries the fragment-package
 * WordFragmentModule, and maps the activity class to that subcomponent's builder.
 */
package com.zalrotia.grapes.wordmodule.inject;

import com.zalrotia.grapes.wordmodule.mvvm.ui.activity.MyWordBookActivity;
import com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.WordFragmentModule;

import com.zalrotia.grapes.common.annotation.AppScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {MyWordBookModule.MyWordBookSubcomponent.class})
public abstract class MyWordBookModule {
    private MyWordBookModule() {
    }

    // This installs the WordFragmentModule imported from the fragment package, not the one under
    // process, so fragments inside MyWordBookActivity get that package's bindings.
    @AppScope
    @Subcomponent(modules = {WordFragmentModule.class})
    public interface MyWordBookSubcomponent extends AndroidInjector<MyWordBookActivity> {
        @Subcomponent.Builder
        abstract class MyWordBookSubcomponentBuilder extends AndroidInjector.Builder<MyWordBookActivity> {
        }
    }

    @Binds
    @ClassKey(MyWordBookActivity.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindInjectorFactory(MyWordBookModule.MyWordBookSubcomponent.MyWordBookSubcomponentBuilder builder);
}
