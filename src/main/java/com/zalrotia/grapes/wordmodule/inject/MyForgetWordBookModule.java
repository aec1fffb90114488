/*
 * Registers MyForgetWordBookActivity with Dagger Android by pairing a scoped subcomponent with a
 * map entry that maps the activity class to the subcomponent's builder.
 */
package com.zalrotia.grapes.wordmodule.inject;

import com.zalrotia.grapes.wordmodule.mvvm.ui.activity.MyForgetWordBookActivity;

import com.zalrotia.grapes.common.annotation.AppScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {MyForgetWordBookModule.MyForgetWordBookSubcomponent.class})
public abstract class MyForgetWordBookModule {
    private MyForgetWordBookModule() {
    }

    // The empty @Subcomponent installs no modules, so every dependency of MyForgetWordBookActivity
    // has to come from an enclosing component or from an injectable constructor.
    @AppScope
    @Subcomponent()
    public interface MyForgetWordBookSubcomponent extends AndroidInjector<MyForgetWordBookActivity> {
        @Subcomponent.Builder
        abstract class MyForgetWordBookSubcomponentBuilder extends AndroidInjector.Builder<MyForgetWordBookActivity> {
        }
    }

    @Binds
    @ClassKey(MyForgetWordBookActivity.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindInjectorFactory(MyForgetWordBookModule.MyForgetWordBookSubcomponent.MyForgetWordBookSubcomponentBuilder builder);
}
