/*
 * Declares a FragmentScope subcomponent for Process12Fragment by hand. It binds that
 * subcomponent's builder as the injector factory stored in the class-keyed multibound map, so a
 * dispatching injector can find it from the fragment's class.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.process;

import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AudioFragmentSubcomponentModule.AudioFragmentSubcomponent.class)
public abstract class AudioFragmentSubcomponentModule {
    private AudioFragmentSubcomponentModule() {
    }

    @FragmentScope
    @Subcomponent
    public interface AudioFragmentSubcomponent extends AndroidInjector<Process12Fragment> {
        @Subcomponent.Builder
        abstract class AudioFragmentSubcomponentBuilder extends AndroidInjector.Builder<Process12Fragment> {

        }
    }

    /**
     * AudioFragmentModule also keys Process12Fragment, so installing both modules in one component
     * is a duplicate-key error. The lookup uses the exact runtime class.
     */
    @Binds
    @ClassKey(Process12Fragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindFactory(AudioFragmentSubcomponent.AudioFragmentSubcomponentBuilder builder);

}
