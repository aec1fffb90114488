/*
 * Registers an injector factory for HomeworkRecordActivity in Dagger's class-keyed map of
 * AndroidInjector factories. A dispatching injector can then look up the activity's class, build
 * the nested subcomponent through its Builder, and inject the activity.
 */
package com.zalrotia.grapes.homeworkmodule.mvvm.ui.di;

import com.zalrotia.grapes.common.annotation.AppScope;
import com.zalrotia.grapes.homeworkmodule.mvvm.ui.activity.HomeworkRecordActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * HomeworkRecordActivity依赖注入module
 */
@Module(subcomponents = HomeworkRecordActivityModule.HomeworkRecordActivitySubcomponent.class)
public abstract class HomeworkRecordActivityModule {

  /**
   * The private constructor keeps the module from being instantiated; Dagger only reads its
   * abstract binding.
   */
  private HomeworkRecordActivityModule() {
  }

  /**
   * Binds the subcomponent Builder as the map value under the HomeworkRecordActivity key; Dagger
   * rejects two map entries with the same key.
   */
  @Binds
  @IntoMap
  @ClassKey(HomeworkRecordActivity.class)
  abstract AndroidInjector.Factory<?> bindInjectorFactory(
      HomeworkRecordActivitySubcomponent.Builder builder);

  @AppScope
  @Subcomponent
  public interface HomeworkRecordActivitySubcomponent extends AndroidInjector<HomeworkRecordActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<HomeworkRecordActivity> {
    }
  }
}
