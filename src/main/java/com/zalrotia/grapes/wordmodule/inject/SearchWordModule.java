/*
 * Wires SearchWordActivity into Dagger Android with a subcomponent that carries
 * PlayerFragmentModule, and maps the activity class to that subcomponent's builder.
 */
package com.zalrotia.grapes.wordmodule.inject;

import com.zalrotia.grapes.wordmodule.mvvm.ui.activity.SearchWordActivity;
import com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.PlayerFragmentModule;

import com.zalrotia.grapes.common.annotation.AppScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {SearchWordModule.SearchWordSubcomponent.class})
public abstract class SearchWordModule {
    private SearchWordModule() {
    }

    // With PlayerFragmentModule installed here, fragments shown in SearchWordActivity are injected
    // from this subcomponent. A child that needs a binding missing both here and in the enclosing
    // components fails at compile time.
    @AppScope
    @Subcomponent(modules = {PlayerFragmentModule.class})
    public interface SearchWordSubcomponent extends AndroidInjector<SearchWordActivity> {
        @Subcomponent.Builder
        abstract class SearchWordSubcomponentBuilder extends AndroidInjector.Builder<SearchWordActivity> {
        }
    }

    @Binds
    @ClassKey(SearchWordActivity.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindInjectorFactory(SearchWordModule.SearchWordSubcomponent.SearchWordSubcomponentBuilder builder);
}
