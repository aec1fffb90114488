/*
 * Declares a FragmentScope subcomponent for Process11Fragment by hand. It binds that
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

@Module(subcomponents = WordFragmentSubcomponentModule.WordFragmentSubcomponent.class)
public abstract class WordFragmentSubcomponentModule {
    private WordFragmentSubcomponentModule() {
    }

    @FragmentScope
    @Subcomponent
    public interface WordFragmentSubcomponent extends AndroidInjector<Process11Fragment> {
        @Subcomponent.Builder
        abstract class WordFragmentSubcomponentBuilder extends AndroidInjector.Builder<Process11Fragment> {

        }
    }

    /**
     * WordFragmentModule also keys Process11Fragment, so installing both modules in one component
     * is a duplicate-key error. Subclasses of Process11Fragment are not matched.
     */
    @Binds
    @ClassKey(Process11Fragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindFactory(WordFragmentSubcomponent.WordFragmentSubcomponentBuilder builder);
}
