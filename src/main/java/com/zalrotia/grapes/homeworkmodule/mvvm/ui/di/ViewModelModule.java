/*
 * Collects the seven view models of the homework module into one Dagger map of ViewModel bindings.
 * Each entry is keyed by the view model's class through the ViewModelKey annotation. A
 * ViewModelProvider.Factory that takes this map can look up the requested class and obtain an
 * instance. Each map value comes from whatever provides the concrete class, such as
 * ProcessVM_Factory or HomeworkRecordVM_Factory.
 */
package com.zalrotia.grapes.homeworkmodule.mvvm.ui.di;

import android.arch.lifecycle.ViewModel;

import com.zalrotia.grapes.homeworkmodule.mvvm.vm.activity.HomeworkRecordVM;
import com.zalrotia.grapes.homeworkmodule.mvvm.vm.activity.ProcessVM;
import com.zalrotia.grapes.homeworkmodule.mvvm.vm.fragment.process.ProcessAnalysisVM;
import com.zalrotia.grapes.homeworkmodule.mvvm.vm.fragment.process.ProcessCatalogueVM;
import com.zalrotia.grapes.homeworkmodule.mvvm.vm.fragment.process.ProcessChooseVM;
import com.zalrotia.grapes.homeworkmodule.mvvm.vm.fragment.process.ProcessConclusionVM;
import com.zalrotia.grapes.homeworkmodule.mvvm.vm.fragment.process.ProcessFillVM;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;

/**
 * 添加ViewModel绑定
 * */
@Module
public abstract class ViewModelModule {
  @Binds
  @IntoMap
  @io.github.aldevik.annotations.ViewModelKey(viewModel = ProcessVM.class)
  public abstract ViewModel bindProcessVM(ProcessVM processVM);

  /**
   * Resolved through HomeworkRecordVM_Factory, so each lookup gets a view model built from that
   * factory's six providers.
   */
  @Binds
  @IntoMap
  @io.github.aldevik.annotations.ViewModelKey(viewModel = HomeworkRecordVM.class)
  public abstract ViewModel bindHomeworkRecordVM(HomeworkRecordVM homeworkRecordVM);

  /**
   * Activity-level and fragment-level view models share this one map. Every class key must
   * therefore be distinct, because a duplicate key is rejected when the graph is built.
   */
  @Binds
  @IntoMap
  @io.github.aldevik.annotations.ViewModelKey(viewModel = ProcessCatalogueVM.class)
  public abstract ViewModel bindProcessCatalogueVM(ProcessCatalogueVM processCatalogueVM);

  @Binds
  @IntoMap
  @io.github.aldevik.annotations.ViewModelKey(viewModel = ProcessAnalysisVM.class)
  public abstract ViewModel bindProcessAnalysisVM(ProcessAnalysisVM processAnalysisVM);

  /**
   * Like the other entries, the key class and the parameter type match, so a lookup by
   * ProcessChooseVM.class yields a ProcessChooseVM.
   */
  @Binds
  @IntoMap
  @io.github.aldevik.annotations.ViewModelKey(viewModel = ProcessChooseVM.class)
  public abstract ViewModel bindProcessChooseVM(ProcessChooseVM processChooseVM);

  @Binds
  @IntoMap
  @io.github.aldevik.annotations.ViewModelKey(viewModel = ProcessFillVM.class)
  public abstract ViewModel bindProcessFillVM(ProcessFillVM processFillVM);

  /**
   * Last of the seven entries; a new view model needs a matching method here, or a map-based
   * factory cannot find it.
   */
  @Binds
  @IntoMap
  @io.github.aldevik.annotations.ViewModelKey(viewModel = ProcessConclusionVM.class)
  public abstract ViewModel bindProcessConclusionVM(ProcessConclusionVM processConclusionVM);
}
