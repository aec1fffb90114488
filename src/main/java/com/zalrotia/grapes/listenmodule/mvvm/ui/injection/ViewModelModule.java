/*
 * Collects the listening screens' Architecture Components ViewModels into one Dagger multibound
 * map, so a consumer can look up a ViewModel by its class without knowing the concrete
 * constructor. Each method is an abstract @Binds declaration that Dagger implements at compile
 * time. The parameter type must itself be injectable, and the entry is keyed by the class named in
 * the ViewModelKey annotation. The bindings cover six models from the activity package and twelve
 * from the fragment packages.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.injection;

import android.arch.lifecycle.ViewModel;

import com.zalrotia.grapes.listenmodule.mvvm.vm.activity.ExamMockCatalogueActivityVM;
import com.zalrotia.grapes.listenmodule.mvvm.vm.activity.ExamMockVM;
import com.zalrotia.grapes.listenmodule.mvvm.vm.activity.ListenDesktopVM;
import com.zalrotia.grapes.listenmodule.mvvm.vm.activity.LongConversationVM;
import com.zalrotia.grapes.listenmodule.mvvm.vm.activity.ShortConversationVM;
import com.zalrotia.grapes.listenmodule.mvvm.vm.activity.SpecializedTrainingCatalogueVM;
import com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.FullTextVM;
import com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.exammock.ExamMockAnalysisVM;
import com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.exammock.ExamMockCatalogueVM;
import com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.exammock.ExamMockConclusionVM;
import com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.exammock.ExamMockProcessVM;
import com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.specialized_training.longConversation.LongResultFragmentVM;
import com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.specialized_training.longConversation.LongStep0FragmentVM;
import com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.specialized_training.longConversation.LongStep1FragmentVM;
import com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.specialized_training.shortConversation.ShortPreviewVM;
import com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.specialized_training.shortConversation.ShortResultFragmentVM;
import com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.specialized_training.shortConversation.ShortStep0FragmentVM;
import com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.specialized_training.shortConversation.ShortStep1FragmentVM;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;

/**
 * Dagger exposes the resulting map with both direct ViewModel values and Provider<ViewModel>
 * values. The provider form builds a model only when its get() is called.
 */
@Module
public abstract class ViewModelModule {

    /**
     * Two methods with the same ViewModelKey value make Dagger fail at compile time with a
     * duplicate map key, so each ViewModel class may be listed only once. Adding a new screen's
     * model means adding one more method of this shape.
     */
    @Binds
    @IntoMap
    @io.github.aldevik.annotations.ViewModelKey(viewModel = ExamMockCatalogueActivityVM.class)
    public abstract ViewModel bindExamMockCatalogueActivityVM(ExamMockCatalogueActivityVM viewModel);

    @Binds
    @IntoMap
    @io.github.aldevik.annotations.ViewModelKey(viewModel = ExamMockVM.class)
    public abstract ViewModel bindExamMockVM(ExamMockVM viewModel);

    @Binds
    @IntoMap
    @io.github.aldevik.annotations.ViewModelKey(viewModel = ListenDesktopVM.class)
    public abstract ViewModel bindListenDesktopVM(ListenDesktopVM viewModel);

    @Binds
    @IntoMap
    @io.github.aldevik.annotations.ViewModelKey(viewModel = LongConversationVM.class)
    public abstract ViewModel bindLongConversationVM(LongConversationVM viewModel);

    @Binds
    @IntoMap
    @io.github.aldevik.annotations.ViewModelKey(viewModel = ShortConversationVM.class)
    public abstract ViewModel bindShortConversationVM(ShortConversationVM viewModel);

    @Binds
    @IntoMap
    @io.github.aldevik.annotations.ViewModelKey(viewModel = SpecializedTrainingCatalogueVM.class)
    public abstract ViewModel bindSpecializedTrainingCatalogueVM(SpecializedTrainingCatalogueVM viewModel);

    /**
     * The return type is widened to ViewModel so every entry shares one map value type. The object
     * stored is still the concrete model, so casting a looked-up value back to FullTextVM is
     * valid.
     */
    @Binds
    @IntoMap
    @io.github.aldevik.annotations.ViewModelKey(viewModel = FullTextVM.class)
    public abstract ViewModel bindFullTextVM(FullTextVM viewModel);

    @Binds
    @IntoMap
    @io.github.aldevik.annotations.ViewModelKey(viewModel = ExamMockAnalysisVM.class)
    public abstract ViewModel bindExamMockAnalysisVM(ExamMockAnalysisVM viewModel);

    @Binds
    @IntoMap
    @io.github.aldevik.annotations.ViewModelKey(viewModel = ExamMockCatalogueVM.class)
    public abstract ViewModel bindExamMockCatalogueVM(ExamMockCatalogueVM viewModel);

    @Binds
    @IntoMap
    @io.github.aldevik.annotations.ViewModelKey(viewModel = ExamMockConclusionVM.class)
    public abstract ViewModel bindExamMockConclusionVM(ExamMockConclusionVM viewModel);

    @Binds
    @IntoMap
    @io.github.aldevik.annotations.ViewModelKey(viewModel = ExamMockProcessVM.class)
    public abstract ViewModel bindExamMockProcessVM(ExamMockProcessVM viewModel);

    /**
     * None of these methods carries a scope, so the binding adds no caching of its own. Whether
     * repeated lookups share one model depends only on a scope placed on the concrete class.
     */
    @Binds
    @IntoMap
    @io.github.aldevik.annotations.ViewModelKey(viewModel = LongResultFragmentVM.class)
    public abstract ViewModel bindLongResultFragmentVM(LongResultFragmentVM viewModel);

    @Binds
    @IntoMap
    @io.github.aldevik.annotations.ViewModelKey(viewModel = LongStep0FragmentVM.class)
    public abstract ViewModel bindLongStep0FragmentVM(LongStep0FragmentVM viewModel);

    @Binds
    @IntoMap
    @io.github.aldevik.annotations.ViewModelKey(viewModel = LongStep1FragmentVM.class)
    public abstract ViewModel bindLongStep1FragmentVM(LongStep1FragmentVM viewModel);

    @Binds
    @IntoMap
    @io.github.aldevik.annotations.ViewModelKey(viewModel = ShortPreviewVM.class)
    public abstract ViewModel bindShortPreviewVM(ShortPreviewVM viewModel);

    @Binds
    @IntoMap
    @io.github.aldevik.annotations.ViewModelKey(viewModel = ShortResultFragmentVM.class)
    public abstract ViewModel bindShortResultFragmentVM(ShortResultFragmentVM viewModel);

    @Binds
    @IntoMap
    @io.github.aldevik.annotations.ViewModelKey(viewModel = ShortStep0FragmentVM.class)
    public abstract ViewModel bindShortStep0FragmentVM(ShortStep0FragmentVM viewModel);

    @Binds
    @IntoMap
    @io.github.aldevik.annotations.ViewModelKey(viewModel = ShortStep1FragmentVM.class)
    public abstract ViewModel bindShortStep1FragmentVM(ShortStep1FragmentVM viewModel);

}
