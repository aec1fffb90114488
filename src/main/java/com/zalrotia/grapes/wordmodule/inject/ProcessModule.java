/*
 * Builds the injection graph for ProcessActivity. Its subcomponent installs seven fragment modules
 * from the process package, so every fragment shown by that activity is injected from the
 * activity's subcomponent. The subcomponent's builder is bound into the class-keyed factory map,
 * where the dispatching injector finds it when ProcessActivity is injected.
 */
package com.zalrotia.grapes.wordmodule.inject;

import com.zalrotia.grapes.wordmodule.mvvm.ui.activity.ProcessActivity;
import com.zalrotia.grapes.wordmodule.mvvm.ui.process.ProcessFragmentModule;
import com.zalrotia.grapes.wordmodule.mvvm.ui.process.AudioFragmentModule;
import com.zalrotia.grapes.wordmodule.mvvm.ui.process.ReviewFragmentModule;
import com.zalrotia.grapes.wordmodule.mvvm.ui.process.ReviewWordFragmentModule;
import com.zalrotia.grapes.wordmodule.mvvm.ui.process.ReviewAudioFragmentModule;
import com.zalrotia.grapes.wordmodule.mvvm.ui.process.FragmentBindingModule;

import com.zalrotia.grapes.common.annotation.AppScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {ProcessModule.ProcessSubcomponent.class})
public abstract class ProcessModule {
    private ProcessModule() {
    }

    // All seven modules share one subcomponent, so their bindings must not collide.
    // WordFragmentModule is named in full so it cannot be confused with the fragment-package class
    // of the same simple name.
    @AppScope
    @Subcomponent(
            modules = {
                    ProcessFragmentModule.class,
                    com.zalrotia.grapes.wordmodule.mvvm.ui.process.WordFragmentModule.class,
                    AudioFragmentModule.class,
                    ReviewFragmentModule.class,
                    ReviewWordFragmentModule.class,
                    ReviewAudioFragmentModule.class,
                    FragmentBindingModule.class
            })
    public interface ProcessSubcomponent extends AndroidInjector<ProcessActivity> {
        @Subcomponent.Builder
        abstract class ProcessSubcomponentBuilder extends AndroidInjector.Builder<ProcessActivity> {
        }
    }

    // The builder type is referenced without the outer class prefix because this method is
    // declared inside ProcessModule; the binding is otherwise the same as in the other activity
    // modules.
    @Binds
    @ClassKey(ProcessActivity.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindInjectorFactory(ProcessSubcomponent.ProcessSubcomponentBuilder builder);
}
