/*
 * Wires ProcessActivity into Dagger's class-keyed map of AndroidInjector factories. The wiring
 * goes through a nested subcomponent that also carries five fragment modules. When the dispatching
 * injector meets a ProcessActivity, it takes the Builder from the map and builds the subcomponent.
 * That subcomponent injects the activity and makes the fragment bindings available to fragments
 * created under it.
 */
package com.zalrotia.grapes.homeworkmodule.mvvm.ui.di;

import com.zalrotia.grapes.common.annotation.AppScope;
import com.zalrotia.grapes.homeworkmodule.mvvm.ui.fragment.di.ReviewFragmentModule;
import com.zalrotia.grapes.homeworkmodule.mvvm.ui.fragment.di.ListFragmentModule;
import com.zalrotia.grapes.homeworkmodule.mvvm.ui.fragment.di.SummaryFragmentModule;
import com.zalrotia.grapes.homeworkmodule.mvvm.ui.fragment.di.ResultFragmentModule;
import com.zalrotia.grapes.homeworkmodule.mvvm.ui.fragment.di.ExerciseFragmentModule;
import com.zalrotia.grapes.homeworkmodule.mvvm.ui.activity.ProcessActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ProcessActivityModule.ProcessActivitySubcomponent.class)
public abstract class ProcessActivityModule {

  /**
   * The private constructor blocks instantiation; only the abstract binding is used.
   */
  private ProcessActivityModule() {
  }

  /**
   * Map entry keyed by ProcessActivity.class whose value is the subcomponent Builder; a second
   * entry with the same key anywhere in the graph fails the build.
   */
  @Binds
  @IntoMap
  @ClassKey(ProcessActivity.class)
  abstract AndroidInjector.Factory<?> bindInjectorFactory(
      ProcessActivitySubcomponent.Builder builder);

  @AppScope
  @Subcomponent(modules = {
      ReviewFragmentModule.class,
      SummaryFragmentModule.class,
      ListFragmentModule.class,
      ResultFragmentModule.class,
      ExerciseFragmentModule.class
  })
  public interface ProcessActivitySubcomponent extends AndroidInjector<ProcessActivity> {

    // The Builder inherits seedInstance and build from AndroidInjector.Builder, so the activity
    // instance itself becomes a binding inside the subcomponent.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ProcessActivity> {

    }
  }
}
