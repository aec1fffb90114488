/*
 * Declares one Dagger Android injector contribution for each activity of the word module. The
 * annotation processor turns every abstract method into a generated subcomponent for that
 * activity, plus a map entry keyed by the activity class, so a dispatching injector can find and
 * build the right subcomponent when the activity asks to be injected. The methods are never called
 * at runtime; only their return types, scope annotation and listed modules matter. Where an
 * activity names fragment modules, those modules are installed inside that activity's
 * subcomponent, so its fragments are injected from the activity's graph.
 */
package com.zalrotia.grapes.wordmodule.inject;

import com.zalrotia.grapes.wordmodule.mvvm.ui.activity.AllImgCheckActivity;
import com.zalrotia.grapes.wordmodule.mvvm.ui.activity.BrushSelectBookActivity;
import com.zalrotia.grapes.wordmodule.mvvm.ui.activity.BrushSelectUnitActivity;
import com.zalrotia.grapes.wordmodule.mvvm.ui.activity.BrushWordActivity;
import com.zalrotia.grapes.wordmodule.mvvm.ui.activity.BrushWordRecordActivity;
import com.zalrotia.grapes.wordmodule.mvvm.ui.activity.MyForgetWordBookActivity;
import com.zalrotia.grapes.wordmodule.mvvm.ui.activity.MyStudyPlanActivity;
import com.zalrotia.grapes.wordmodule.mvvm.ui.activity.MyWordBookActivity;
import com.zalrotia.grapes.wordmodule.mvvm.ui.activity.ProcessActivity;
import com.zalrotia.grapes.wordmodule.mvvm.ui.activity.ProcessFinishActivity;
import com.zalrotia.grapes.wordmodule.mvvm.ui.activity.ProcessIdleDialogActivity;
import com.zalrotia.grapes.wordmodule.mvvm.ui.activity.SearchWordActivity;
import com.zalrotia.grapes.wordmodule.mvvm.ui.activity.SelectBookActivity;
import com.zalrotia.grapes.wordmodule.mvvm.ui.activity.SelectWordActivity;
import com.zalrotia.grapes.wordmodule.mvvm.ui.activity.StatisticsActivity;
import com.zalrotia.grapes.wordmodule.mvvm.ui.activity.WordDetailActivity;
import com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.brush.ChildFragmentModule;
import com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.WordFragmentModule;
import com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.PlayerFragmentModule;
import com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.selectword.SelectWordFragmentContributionModule;
import com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.selectword.SelectWordAutoFragmentContributionModule;
import com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.selectword.SelectWordLearnedFragmentContributionModule;
import com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.selectword.SelectWordUnlearnFragmentContributionModule;
import com.zalrotia.grapes.wordmodule.mvvm.ui.process.ProcessFragmentModule;
import com.zalrotia.grapes.wordmodule.mvvm.ui.process.AudioFragmentModule;
import com.zalrotia.grapes.wordmodule.mvvm.ui.process.ReviewFragmentModule;
import com.zalrotia.grapes.wordmodule.mvvm.ui.process.ReviewWordFragmentModule;
import com.zalrotia.grapes.wordmodule.mvvm.ui.process.ReviewAudioFragmentModule;
import com.zalrotia.grapes.wordmodule.mvvm.ui.process.FragmentBindingModule;

import com.zalrotia.grapes.common.annotation.AppScope;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * The class stays abstract because it holds only declarations that the processor reads. None of
 * these contributions exist unless a component includes this module.
 */
@Module
public abstract class ActivityInjectorModule {

    @AppScope
    @ContributesAndroidInjector(modules = ChildFragmentModule.class)
    public abstract BrushWordActivity bindBrushWordActivity();

    @AppScope
    @ContributesAndroidInjector
    public abstract BrushSelectUnitActivity bindBrushSelectUnitActivity();

    /**
     * These four fragment contribution modules are installed together, and each adds its own
     * entries to this subcomponent's fragment injector map. Their keys must not repeat, or Dagger
     * rejects the graph at compile time.
     */
    @AppScope
    @ContributesAndroidInjector(modules = {SelectWordAutoFragmentContributionModule.class, SelectWordFragmentContributionModule.class, SelectWordLearnedFragmentContributionModule.class, SelectWordUnlearnFragmentContributionModule.class})
    public abstract SelectWordActivity bindSelectWordActivity();

    @AppScope
    @ContributesAndroidInjector
    public abstract ProcessFinishActivity bindProcessFinishActivity();

    @AppScope
    @ContributesAndroidInjector
    public abstract BrushWordRecordActivity bindBrushWordRecordActivity();

    @AppScope
    @ContributesAndroidInjector(modules = WordFragmentModule.class)
    public abstract MyWordBookActivity bindMyWordBookActivity();

    /**
     * PlayerFragmentModule is installed separately in each generated subcomponent that lists it,
     * so scoped objects it provides are held per activity and are not shared between
     * SearchWordActivity and WordDetailActivity.
     */
    @AppScope
    @ContributesAndroidInjector(modules = PlayerFragmentModule.class)
    public abstract SearchWordActivity bindSearchWordActivity();

    @AppScope
    @ContributesAndroidInjector
    public abstract SelectBookActivity bindSelectBookActivity();

    @AppScope
    @ContributesAndroidInjector
    public abstract MyStudyPlanActivity bindMyStudyPlanActivity();

    @AppScope
    @ContributesAndroidInjector
    public abstract MyForgetWordBookActivity bindMyForgetWordBookActivity();

    @AppScope
    @ContributesAndroidInjector
    public abstract AllImgCheckActivity bindAllImgCheckActivity();

    @AppScope
    @ContributesAndroidInjector(modules = PlayerFragmentModule.class)
    public abstract WordDetailActivity bindWordDetailActivity();

    /**
     * The empty parentheses act like the bare annotation: no extra modules are installed, so this
     * activity's members can only be filled from bindings of the enclosing component.
     */
    @AppScope
    @ContributesAndroidInjector()
    public abstract StatisticsActivity bindStatisticsActivity();


    /**
     * WordFragmentModule is written fully qualified because the imports already bring in a class
     * of that simple name from the fragment package, which MyWordBookActivity uses. Naming the
     * wrong one would install the other screen's fragment bindings here.
     */
    @AppScope
    @ContributesAndroidInjector(
            modules = {
                    ProcessFragmentModule.class,
                    com.zalrotia.grapes.wordmodule.mvvm.ui.process.WordFragmentModule.class,
                    AudioFragmentModule.class,
                    ReviewFragmentModule.class,
                    ReviewWordFragmentModule.class,
                    ReviewAudioFragmentModule.class,
                    FragmentBindingModule.class
            })
    public abstract ProcessActivity bindProcessActivity();

    @AppScope
    @ContributesAndroidInjector
    public abstract ProcessIdleDialogActivity bindProcessIdleDialogActivity();

    @AppScope
    @ContributesAndroidInjector
    public abstract BrushSelectBookActivity bindBrushSelectBookActivity();

}
