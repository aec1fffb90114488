/*
 * Declares the subcomponent that injects SettingActivity and binds its builder into the
 * AndroidInjector.Factory map keyed by SettingActivity.class, so the activity can be injected by
 * looking up its class.
 */
package com.zalrotia.grapes.homemodule.mvvm.ui.modules;

import com.zalrotia.grapes.common.annotation.AppScope;
import com.zalrotia.grapes.homemodule.mvvm.ui.activitys.SettingActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = SettingActivityModule.SettingActivitySubcomponent.class)
public abstract class SettingActivityModule {

  private SettingActivityModule() {

  }

  @Binds
  @IntoMap
  @ClassKey(SettingActivity.class)
  abstract AndroidInjector.Factory<?> bindFactory(
      SettingActivitySubcomponent.SettingActivitySubcomponentBuilderBase builder);

  /**
   * No modules are listed, so every binding this subcomponent injects comes from the parent graph.
   */
  @Subcomponent
  @AppScope
  public interface SettingActivitySubcomponent extends AndroidInjector<SettingActivity> {
    @Subcomponent.Builder
    abstract class SettingActivitySubcomponentBuilderBase extends AndroidInjector.Builder<SettingActivity> {

    }
  }
}
