/*
 * Makes ShortPreviewFragment injectable through dagger.android. It declares a fragment-scoped
 * subcomponent for that class and binds the subcomponent's builder into the injector factory map
 * under ShortPreviewFragment.class, where a DispatchingAndroidInjector looks it up.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.shortconversation;

import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ShortPracticeFragmentBindingModule.ShortPracticeFragmentSubcomponent.class)
public abstract class ShortPracticeFragmentBindingModule {

    private ShortPracticeFragmentBindingModule() {}

    /**
     * Binds works here because the builder is an AndroidInjector.Factory, so no provider method
     * body is needed.
     */
    @Binds
    @IntoMap
    @ClassKey(ShortPreviewFragment.class)
    abstract AndroidInjector.Factory<?> bindShortPracticeFragmentBuilder(
            ShortPracticeFragmentSubcomponent.ShortPracticeFragmentSubcomponentBuilder builder);

    @FragmentScope
    @Subcomponent
    public interface ShortPracticeFragmentSubcomponent extends AndroidInjector<ShortPreviewFragment> {
        @Subcomponent.Builder
        abstract class ShortPracticeFragmentSubcomponentBuilder extends AndroidInjector.Builder<ShortPreviewFragment> {
        }
    }

}
