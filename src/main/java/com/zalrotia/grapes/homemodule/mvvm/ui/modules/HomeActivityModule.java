/*
 * Declares the subcomponent that injects HomeActivity and puts its builder into the
 * AndroidInjector.Factory map under HomeActivity.class. Unlike the other activity subcomponents
 * here, this one installs TabFragmentModule and HomeFragmentModule, so their bindings belong to
 * this subcomponent's graph.
 */
package com.zalrotia.grapes.homemodule.mvvm.ui.modules;

import com.zalrotia.grapes.common.annotation.AppScope;
import com.zalrotia.grapes.homemodule.mvvm.ui.activitys.HomeActivity;
import com.zalrotia.grapes.homemodule.mvvm.ui.fragments.HomeFragmentModule;
import com.zalrotia.grapes.homemodule.mvvm.ui.fragments.TabFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = HomeActivityModule.HomeActivitySubcomponent.class)
public abstract class HomeActivityModule {
  private HomeActivityModule() {

  }

  /**
   * A second map entry with the HomeActivity.class key would fail the build as a duplicate.
   */
  @Binds
  @IntoMap
  @ClassKey(HomeActivity.class)
  abstract AndroidInjector.Factory<?> bindFactory(
      HomeActivitySubcomponent.HomeActivitySubcomponentBuilderBase builder);

  @Subcomponent(modules = {
      TabFragmentModule.class,
      HomeFragmentModule.class,
  })
  @AppScope
  public interface HomeActivitySubcomponent extends AndroidInjector<HomeActivity> {
    @Subcomponent.Builder
    abstract class HomeActivitySubcomponentBuilderBase extends
        AndroidInjector.Builder<HomeActivity> {

    }
  }
}
