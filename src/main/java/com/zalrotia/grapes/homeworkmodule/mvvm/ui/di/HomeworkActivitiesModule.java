/*
 * Declares Dagger Android injectors for the two homework activities. For each abstract method,
 * Dagger creates a subcomponent that can inject that activity type. ProcessActivity's subcomponent
 * also installs five fragment modules, so fragments hosted in it can be injected from there.
 * HomeworkRecordActivity's subcomponent adds no modules of its own.
 */
package com.zalrotia.grapes.homeworkmodule.mvvm.ui.di;

import com.zalrotia.grapes.common.annotation.AppScope;
import com.zalrotia.grapes.homeworkmodule.mvvm.ui.fragment.di.ReviewFragmentModule;
import com.zalrotia.grapes.homeworkmodule.mvvm.ui.fragment.di.ListFragmentModule;
import com.zalrotia.grapes.homeworkmodule.mvvm.ui.fragment.di.SummaryFragmentModule;
import com.zalrotia.grapes.homeworkmodule.mvvm.ui.fragment.di.ResultFragmentModule;
import com.zalrotia.grapes.homeworkmodule.mvvm.ui.fragment.di.ExerciseFragmentModule;
import com.zalrotia.grapes.homeworkmodule.mvvm.ui.activity.HomeworkRecordActivity;
import com.zalrotia.grapes.homeworkmodule.mvvm.ui.activity.ProcessActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class HomeworkActivitiesModule {

    @AppScope
    @ContributesAndroidInjector(modules = {
        ReviewFragmentModule.class,
        SummaryFragmentModule.class,
        ListFragmentModule.class,
        ResultFragmentModule.class,
        ExerciseFragmentModule.class
    })
    public abstract ProcessActivity bindProcessActivity();


    /**
     * The empty module list means this activity can only draw on bindings already visible from the
     * parent component.
     */
    @AppScope
    @ContributesAndroidInjector()
    public abstract HomeworkRecordActivity bindHomeworkRecordActivity();
}
