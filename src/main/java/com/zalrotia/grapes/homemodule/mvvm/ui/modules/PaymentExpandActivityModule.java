/*
 * Declares the subcomponent that injects PaymentExpandActivity and registers its builder in the
 * AndroidInjector.Factory map under PaymentExpandActivity.class. The subcomponent installs no
 * modules of its own, so every binding it uses comes from its parent graph.
 */
package com.zalrotia.grapes.homemodule.mvvm.ui.modules;

import com.zalrotia.grapes.common.annotation.AppScope;
import com.zalrotia.grapes.homemodule.mvvm.ui.activitys.PaymentExpandActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = PaymentExpandActivityModule.PaymentExpandActivitySubcomponent.class)
public abstract class PaymentExpandActivityModule {
  private PaymentExpandActivityModule() {

  }

  @Binds
  @IntoMap
  @ClassKey(PaymentExpandActivity.class)
  abstract AndroidInjector.Factory<?> bindFactory(
      PaymentExpandActivitySubcomponent.PaymentExpandActivitySubcomponentBuilderBase builder);

  @Subcomponent
  @AppScope
  public interface PaymentExpandActivitySubcomponent extends AndroidInjector<PaymentExpandActivity> {
    /**
     * The builder is abstract with no members; AndroidInjector.Builder supplies seedInstance and
     * build.
     */
    @Subcomponent.Builder
    abstract class PaymentExpandActivitySubcomponentBuilderBase extends
        AndroidInjector.Builder<PaymentExpandActivity> {

    }
  }
}
