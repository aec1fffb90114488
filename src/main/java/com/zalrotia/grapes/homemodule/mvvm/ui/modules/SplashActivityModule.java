/*
 * Declares the subcomponent that injects SplashActivity and binds its builder as an
 * AndroidInjector.Factory in the map under SplashActivity.class.
 */
package com.zalrotia.grapes.homemodule.mvvm.ui.modules;

import com.zalrotia.grapes.common.annotation.AppScope;
import com.zalrotia.grapes.homemodule.mvvm.ui.activitys.SplashActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = SplashActivityModule.SplashActivitySubcomponent.class)
public abstract class SplashActivityModule {
  private SplashActivityModule() {

  }

  /**
   * The key class ties the map entry to SplashActivity; a mismatched key would leave the activity
   * without a factory at lookup time.
   */
  @Binds
  @IntoMap
  @ClassKey(SplashActivity.class)
  abstract AndroidInjector.Factory<?> bindFactory(
      SplashActivitySubcomponent.SplashActivitySubcomponentBuilderBase builder);

  @Subcomponent
  @AppScope
  public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
    @Subcomponent.Builder
    abstract class SplashActivitySubcomponentBuilderBase extends
        AndroidInjector.Builder<SplashActivity> {

    }
  }
}
