/*
 * Registers ShortStep1Fragment for dagger.android injection. It declares the fragment's
 * subcomponent and binds the subcomponent builder into the factory map with
 * ShortStep1Fragment.class as the key, the entry a DispatchingAndroidInjector uses for that
 * fragment.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.shortconversation;

import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ShortQuizFragmentBindingModule.ShortQuizFragmentSubcomponent.class)
public abstract class ShortQuizFragmentBindingModule {

    private ShortQuizFragmentBindingModule() {}

    @Binds
    @IntoMap
    @ClassKey(ShortStep1Fragment.class)
    abstract AndroidInjector.Factory<?> bindShortQuizFragmentBuilder(
            ShortQuizFragmentSubcomponent.ShortQuizFragmentSubcomponentBuilder builder);

    /**
     * Each built subcomponent covers one fragment, so FragmentScope bindings live as long as that
     * subcomponent.
     */
    @FragmentScope
    @Subcomponent
    public interface ShortQuizFragmentSubcomponent extends AndroidInjector<ShortStep1Fragment> {
        @Subcomponent.Builder
        abstract class ShortQuizFragmentSubcomponentBuilder extends AndroidInjector.Builder<ShortStep1Fragment> {
        }
    }

}
