/*
 * Asks Dagger to create an AndroidInjector subcomponent for each of five activities through
 * @ContributesAndroidInjector, each scoped with AppScope. Only the HomeActivity contribution
 * installs extra modules, TabFragmentModule and HomeFragmentModule, so bindings from them live
 * inside that activity's subcomponent.
 */
package com.zalrotia.grapes.homemodule.mvvm.ui.modules;

import com.zalrotia.grapes.common.annotation.AppScope;
import com.zalrotia.grapes.homemodule.mvvm.ui.activitys.AboutActivity;
import com.zalrotia.grapes.homemodule.mvvm.ui.activitys.HomeActivity;
import com.zalrotia.grapes.homemodule.mvvm.ui.activitys.PaymentExpandActivity;
import com.zalrotia.grapes.homemodule.mvvm.ui.activitys.SettingActivity;
import com.zalrotia.grapes.homemodule.mvvm.ui.activitys.SplashActivity;
import com.zalrotia.grapes.homemodule.mvvm.ui.fragments.HomeFragmentModule;
import com.zalrotia.grapes.homemodule.mvvm.ui.fragments.TabFragmentModule;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class HomeUiModule {
  @AppScope
  @ContributesAndroidInjector
  public abstract SplashActivity contributeSplashActivityInjector();

  @AppScope
  @ContributesAndroidInjector
  public abstract AboutActivity contributeAboutActivityInjector();

  @AppScope
  @ContributesAndroidInjector
  public abstract SettingActivity contributeSettingActivityInjector();

  /**
   * The modules listed here become part of the HomeActivity subcomponent only; the other four
   * contributions list none.
   */
  @AppScope
  @ContributesAndroidInjector(
      modules = {
          TabFragmentModule.class,
          HomeFragmentModule.class,
      }
  )
  public abstract HomeActivity contributeHomeActivityInjector();

  @AppScope
  @ContributesAndroidInjector
  public abstract PaymentExpandActivity contributePaymentExpandActivityInjector();
}
