/*
 * Hand-written Dagger Android wiring for AllImgCheckActivity: a subcomponent that injects the
 * activity, and a map binding that lets a dispatching injector find that subcomponent's builder by
 * the activity class.
 */
package com.zalrotia.grapes.wordmodule.inject;

import com.zalrotia.grapes.wordmodule.mvvm.ui.activity.AllImgCheckActivity;

import com.zalrotia.grapes.common.annotation.AppScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {AllImgCheckModule.AllImgCheckSubcomponent.class})
public abstract class AllImgCheckModule {
    // The private constructor keeps the module from being instantiated; Dagger only reads its
    // annotations and abstract methods.
    private AllImgCheckModule() {
    }

    @AppScope
    @Subcomponent ()
    public interface AllImgCheckSubcomponent extends AndroidInjector<AllImgCheckActivity> {
        @Subcomponent.Builder
        abstract class AllImgCheckSubcomponentBuilder extends AndroidInjector.Builder<AllImgCheckActivity> {
        }
    }

    @Binds
    @ClassKey(AllImgCheckActivity.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindInjectorFactory(AllImgCheckModule.AllImgCheckSubcomponent.AllImgCheckSubcomponentBuilder builder);
}
