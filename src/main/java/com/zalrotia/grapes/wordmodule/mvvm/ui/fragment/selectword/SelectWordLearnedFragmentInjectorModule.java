/*
 * Declares SelectWordLearnedFragment's injector by hand: a subcomponent under FragmentScope whose
 * builder becomes the AndroidInjector.Factory stored in Dagger's map under the fragment's class.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.selectword;

import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = SelectWordLearnedFragmentInjectorModule.SelectWordLearnedFragmentSubcomponent.class)
public abstract class SelectWordLearnedFragmentInjectorModule{

    private SelectWordLearnedFragmentInjectorModule(){}

    /**
     * FragmentScope on the subcomponent means bindings with that scope are created once per
     * subcomponent, so once per injected fragment.
     */
    @Subcomponent
    @FragmentScope
    public interface SelectWordLearnedFragmentSubcomponent extends AndroidInjector<SelectWordLearnedFragment>{
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SelectWordLearnedFragment>{
        }
    }

    @Binds
    @IntoMap
    @ClassKey(SelectWordLearnedFragment.class)
    abstract AndroidInjector.Factory<?> bindInjectorFactory(SelectWordLearnedFragmentSubcomponent.Builder builder);
}
