/*
 * Wires the injector for ConversationFragment from two parts. One is a fragment-scoped
 * subcomponent, and the other is a map entry keyed by ConversationFragment.class. Dagger's
 * dispatching injector looks up that entry when the fragment asks to be injected.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.fragment;

import com.zalrotia.grapes.common.annotation.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentSubcomponentModule.FragmentSubcomponent.class)
abstract public class FragmentSubcomponentModule {

  /**
   * The subcomponent builder is the map value, so the dispatching injector can create a fresh
   * subcomponent for each fragment instance.
   */
  @Binds @IntoMap
  @ClassKey(ConversationFragment.class)
  abstract AndroidInjector.Factory<?> bindFragmentBuilder(
      FragmentSubcomponent.FragmentSubcomponentBuilder builder
  );

  private FragmentSubcomponentModule() { }

  @FragmentScope
  @Subcomponent
  public interface FragmentSubcomponent extends AndroidInjector<ConversationFragment> {

    /**
     * AndroidInjector.Builder takes the fragment instance as seed, which makes the fragment itself
     * available inside the subcomponent.
     */
    @Subcomponent.Builder
    abstract class FragmentSubcomponentBuilder extends AndroidInjector.Builder<ConversationFragment> { }
  }
}
