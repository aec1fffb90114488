/*
 * Contributes seven ViewModel implementations into one multibound map, each keyed by its own class
 * through the ViewModelKey annotation. A ViewModelProvider.Factory elsewhere in the graph can then
 * look up the entry for a requested ViewModel class and ask its provider for an instance. Each
 * @Binds method only aliases the concrete type to ViewModel. Every listed class therefore needs
 * its own binding, such as an injectable constructor, for the build to succeed.
 */
package com.zalrotia.grapes.homemodule.mvvm.ui.modules;

import android.arch.lifecycle.ViewModel;

import com.zalrotia.grapes.homemodule.mvvm.viewmodel.activity.AboutActivityVM;
import com.zalrotia.grapes.homemodule.mvvm.viewmodel.activity.HomeActivityVM;
import com.zalrotia.grapes.homemodule.mvvm.viewmodel.activity.PaymentExpandActivityVM;
import com.zalrotia.grapes.homemodule.mvvm.viewmodel.activity.SettingActivityVM;
import com.zalrotia.grapes.homemodule.mvvm.viewmodel.activity.SplashVM;
import com.zalrotia.grapes.homemodule.mvvm.viewmodel.fragment.HomeFragmentVM;
import com.zalrotia.grapes.homemodule.mvvm.viewmodel.fragment.MineFragmentVM;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;

@Module
public abstract class HomeViewModelModule {
  /**
   * Adding a ViewModel means one more method like these. Two methods with the same key class fail
   * the build as duplicate map keys.
   */
  @Binds
  @IntoMap
  @io.github.aldevik.annotations.ViewModelKey(viewModel = HomeFragmentVM.class)
  public abstract ViewModel bindHomeFragmentVM(HomeFragmentVM fragmentVM);

  @Binds
  @IntoMap
  @io.github.aldevik.annotations.ViewModelKey(viewModel = MineFragmentVM.class)
  public abstract ViewModel bindMineFragmentVM(MineFragmentVM fragmentVM);

  @Binds
  @IntoMap
  @io.github.aldevik.annotations.ViewModelKey(viewModel = SplashVM.class)
  public abstract ViewModel bindSplashVM(SplashVM splashVM);

  @Binds
  @IntoMap
  @io.github.aldevik.annotations.ViewModelKey(viewModel = HomeActivityVM.class)
  public abstract ViewModel bindHomeActivityVM(HomeActivityVM homeActivityVM);

  @Binds
  @IntoMap
  @io.github.aldevik.annotations.ViewModelKey(viewModel = AboutActivityVM.class)
  public abstract ViewModel bindAboutActivityVM(AboutActivityVM aboutActivityVM);

  @Binds
  @IntoMap
  @io.github.aldevik.annotations.ViewModelKey(viewModel = SettingActivityVM.class)
  public abstract ViewModel bindSettingActivityVM(SettingActivityVM settingActivityVM);

  @Binds
  @IntoMap
  @io.github.aldevik.annotations.ViewModelKey(viewModel = PaymentExpandActivityVM.class)
  public abstract ViewModel bindPaymentExpandActivityVM(PaymentExpandActivityVM paymentExpandActivityVM);
}
