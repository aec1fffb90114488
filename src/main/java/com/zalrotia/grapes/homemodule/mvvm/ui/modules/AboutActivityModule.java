/*
 * Declares a Dagger subcomponent for injecting AboutActivity. It registers that subcomponent's
 * builder in the multibound AndroidInjector.Factory map keyed by AboutActivity.class, so a
 * dispatching injector can find the factory by the activity's class.
 */
package com.zalrotia.grapes.homemodule.mvvm.ui.modules;

import com.zalrotia.grapes.common.annotation.AppScope;
import com.zalrotia.grapes.homemodule.mvvm.ui.activitys.AboutActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AboutActivityModule.AboutActivitySubcomponent.class)
public abstract class AboutActivityModule {
  /**
   * Private constructor: the module is only read for its bindings and never instantiated.
   */
  private AboutActivityModule() {

  }

  @Binds
  @IntoMap
  @ClassKey(AboutActivity.class)
  abstract AndroidInjector.Factory<?> bindFactory(
      AboutActivitySubcomponent.AboutActivitySubcomponentBuilderBase builder);

  @Subcomponent
  @AppScope
  public interface AboutActivitySubcomponent extends AndroidInjector<AboutActivity> {
    @Subcomponent.Builder
    abstract class AboutActivitySubcomponentBuilderBase extends
        AndroidInjector.Builder<AboutActivity> {

    }
  }
}
