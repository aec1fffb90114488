/*
 * Registers the word module's ViewModels in a Dagger map, one entry per class named in
 * ViewModelKey, with the concrete ViewModel as the value behind its key. Dagger then offers this
 * map, including a form whose values are Providers, to any binding that asks for it; with Provider
 * values, a ViewModel is built only when that entry's get() is called.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.zalrotia.grapes.wordmodule.mvvm.vm.activity.BrushSelectBookVM;
import com.zalrotia.grapes.wordmodule.mvvm.vm.activity.BrushSelectUnitVM;
import com.zalrotia.grapes.wordmodule.mvvm.vm.activity.BrushWordRecordVM;
import com.zalrotia.grapes.wordmodule.mvvm.vm.activity.BrushWordVM;
import com.zalrotia.grapes.wordmodule.mvvm.vm.activity.MyForgetWordBookVM;
import com.zalrotia.grapes.wordmodule.mvvm.vm.activity.MyStudyPlanVM;
import com.zalrotia.grapes.wordmodule.mvvm.vm.activity.MyWordBookVM;
import com.zalrotia.grapes.wordmodule.mvvm.vm.activity.ProcessActivityVM;
import com.zalrotia.grapes.wordmodule.mvvm.vm.activity.ProcessFinishActivityVM;
import com.zalrotia.grapes.wordmodule.mvvm.vm.activity.ProcessIdleDialogActivityVM;
import com.zalrotia.grapes.wordmodule.mvvm.vm.activity.SearchWordVM;
import com.zalrotia.grapes.wordmodule.mvvm.vm.activity.SelectBookVM;
import com.zalrotia.grapes.wordmodule.mvvm.vm.activity.SelectWordVM;
import com.zalrotia.grapes.wordmodule.mvvm.vm.activity.StatisticsVM;
import com.zalrotia.grapes.wordmodule.mvvm.vm.activity.WordDetailVM;
import com.zalrotia.grapes.wordmodule.mvvm.vm.brushword.BrushWordFragmentVM;
import com.zalrotia.grapes.wordmodule.mvvm.vm.fragment.MyWordBookFragmentVM;
import com.zalrotia.grapes.wordmodule.mvvm.vm.fragment.WordDetailFragmentVM;
import com.zalrotia.grapes.wordmodule.mvvm.vm.fragment.selectword.SelectWordAutoFragmentVM;
import com.zalrotia.grapes.wordmodule.mvvm.vm.fragment.selectword.SelectWordFragmentVM;
import com.zalrotia.grapes.wordmodule.mvvm.vm.fragment.selectword.SelectWordLearnedFragmentVM;
import com.zalrotia.grapes.wordmodule.mvvm.vm.fragment.selectword.SelectWordUnlearnFragmentVM;
import com.zalrotia.grapes.wordmodule.mvvm.vm.process.Process10FragmentVM;
import com.zalrotia.grapes.wordmodule.mvvm.vm.process.Process11FragmentVM;
import com.zalrotia.grapes.wordmodule.mvvm.vm.process.Process12FragmentVM;
import com.zalrotia.grapes.wordmodule.mvvm.vm.process.Process30FragmentVM;
import com.zalrotia.grapes.wordmodule.mvvm.vm.process.Process32FragmentVM;
import com.zalrotia.grapes.wordmodule.mvvm.vm.process.Process40FragmentVM;
import com.zalrotia.grapes.wordmodule.mvvm.vm.process.Process50FragmentVM;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;

import io.github.aldevik.annotations.ViewModelKey;

@Module
public abstract class ViewModelModule{

    /**
     * 用于将ViewModel通过 @IntoMap 标注放入到Dagger的多重映射中
     */
    @Binds
    @IntoMap
    @ViewModelKey(viewModel = BrushSelectBookVM.class)
    public abstract ViewModel bindBrushSelectBookVM(BrushSelectBookVM viewModel);
    /**
     * Keys must be unique across the whole map; binding the same class twice, here or in another
     * installed module, makes Dagger report a duplicate key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(viewModel = BrushSelectUnitVM.class)
    public abstract ViewModel bindBrushSelectUnitVM(BrushSelectUnitVM viewModel);
    /**
     * The method names are never called; Dagger reads only the annotations, parameter type and
     * return type.
     */
    @Binds
    @IntoMap
    @ViewModelKey(viewModel = BrushWordRecordVM.class)
    public abstract ViewModel bindBrushWordRecordVM(BrushWordRecordVM viewModel);
    @Binds
    @IntoMap
    @ViewModelKey(viewModel = BrushWordVM.class)
    public abstract ViewModel bindBrushWordVM(BrushWordVM viewModel);
    @Binds
    @IntoMap
    @ViewModelKey(viewModel = MyForgetWordBookVM.class)
    public abstract ViewModel bindMyForgetWordBookVM(MyForgetWordBookVM viewModel);
    /**
     * The return type ViewModel is the map's value type, so a lookup yields a ViewModel that must
     * be cast back to the concrete class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(viewModel = MyStudyPlanVM.class)
    public abstract ViewModel bindMyStudyPlanVM(MyStudyPlanVM viewModel);
    @Binds
    @IntoMap
    @ViewModelKey(viewModel = MyWordBookVM.class)
    public abstract ViewModel bindMyWordBookVM(MyWordBookVM viewModel);
    /**
     * Declaration order has no effect on lookups, which go by key alone.
     */
    @Binds
    @IntoMap
    @ViewModelKey(viewModel = ProcessActivityVM.class)
    public abstract ViewModel bindProcessActivityVM(ProcessActivityVM viewModel);
    @Binds
    @IntoMap
    @ViewModelKey(viewModel = ProcessFinishActivityVM.class)
    public abstract ViewModel bindProcessFinishActivityVM(ProcessFinishActivityVM viewModel);
    @Binds
    @IntoMap
    @ViewModelKey(viewModel = ProcessIdleDialogActivityVM.class)
    public abstract ViewModel bindProcessIdleDialogActivityVM(ProcessIdleDialogActivityVM viewModel);
    @Binds
    @IntoMap
    @ViewModelKey(viewModel = SearchWordVM.class)
    public abstract ViewModel bindSearchWordVM(SearchWordVM viewModel);
    @Binds
    @IntoMap
    @ViewModelKey(viewModel = SelectBookVM.class)
    public abstract ViewModel bindSelectBookVM(SelectBookVM viewModel);
    /**
     * SelectWordVM and the select-word fragment ViewModels below are separate keys, so requesting
     * one never yields another.
     */
    @Binds
    @IntoMap
    @ViewModelKey(viewModel = SelectWordVM.class)
    public abstract ViewModel bindSelectWordVM(SelectWordVM viewModel);
    @Binds
    @IntoMap
    @ViewModelKey(viewModel = StatisticsVM.class)
    public abstract ViewModel bindStatisticsVM(StatisticsVM viewModel);
    /**
     * Entries below come from the brushword, fragment and process packages but go into the same
     * map.
     */
    @Binds
    @IntoMap
    @ViewModelKey(viewModel = WordDetailVM.class)
    public abstract ViewModel bindWordDetailVM(WordDetailVM viewModel);

    /**
     * BrushWordFragmentVM's key is its own class, separate from BrushWordVM, so the two never
     * share a map entry.
     */
    @Binds
    @IntoMap
    @ViewModelKey(viewModel = BrushWordFragmentVM.class)
    public abstract ViewModel bindBrushWordFragmentVM(BrushWordFragmentVM viewModel);


    @Binds
    @IntoMap
    @ViewModelKey(viewModel = MyWordBookFragmentVM.class)
    public abstract ViewModel bindMyWordBookFragmentVM(MyWordBookFragmentVM viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(viewModel = WordDetailFragmentVM.class)
    public abstract ViewModel bindWordDetailFragmentVM(WordDetailFragmentVM viewModel);


    /**
     * One entry per select-word ViewModel; removing a method drops that class from the map, so any
     * lookup for it finds no entry.
     */
    @Binds
    @IntoMap
    @ViewModelKey(viewModel = SelectWordAutoFragmentVM.class)
    public abstract ViewModel bindSelectWordAutoFragmentVM(SelectWordAutoFragmentVM viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(viewModel = SelectWordFragmentVM.class)
    public abstract ViewModel bindSelectWordFragmentVM(SelectWordFragmentVM viewModel);


    /**
     * Learned and unlearned variants are distinct classes and keys, so each can be bound or
     * removed independently.
     */
    @Binds
    @IntoMap
    @ViewModelKey(viewModel = SelectWordLearnedFragmentVM.class)
    public abstract ViewModel bindSelectWordLearnedFragmentVM(SelectWordLearnedFragmentVM viewModel);



    @Binds
    @IntoMap
    @ViewModelKey(viewModel = SelectWordUnlearnFragmentVM.class)
    public abstract ViewModel bindSelectWordUnlearnFragmentVM(SelectWordUnlearnFragmentVM viewModel);


    /**
     * Process ViewModels are keyed by class only; the digits in their names play no part in lookup
     * or order.
     */
    @Binds
    @IntoMap
    @ViewModelKey(viewModel = Process10FragmentVM.class)
    public abstract ViewModel bindProcess10FragmentVM(Process10FragmentVM viewModel);


    @Binds
    @IntoMap
    @ViewModelKey(viewModel = Process11FragmentVM.class)
    public abstract ViewModel bindProcess11FragmentVM(Process11FragmentVM viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(viewModel = Process12FragmentVM.class)
    public abstract  ViewModel bindProcess12FragmentVM(Process12FragmentVM viewModel);


    /**
     * Binding a class here does not create it; creation happens when a caller gets the entry's
     * Provider value.
     */
    @Binds
    @IntoMap
    @ViewModelKey(viewModel = Process30FragmentVM.class)
    public abstract  ViewModel bindProcess30FragmentVM(Process30FragmentVM viewModel);


    @Binds
    @IntoMap
    @ViewModelKey(viewModel = Process32FragmentVM.class)
    public abstract  ViewModel bindProcess32FragmentVM(Process32FragmentVM viewModel);


    @Binds
    @IntoMap
    @ViewModelKey(viewModel = Process40FragmentVM.class)
    public abstract  ViewModel bindProcess40FragmentVM(Process40FragmentVM viewModel);


    /**
     * Adding a ViewModel means adding a method like these with its own key and making sure its
     * class can be injected.
     */
    @Binds
    @IntoMap
    @ViewModelKey(viewModel = Process50FragmentVM.class)
    public abstract  ViewModel bindProcess50FragmentVM(Process50FragmentVM viewModel);



}
