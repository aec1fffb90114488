/*
 * @ContributesAndroidInjector makes Dagger generate a subcomponent and its factory for each return
 * type, keyed by that class. The subcomponent's only extra bindings come from the module listed
 * beside it; everything else comes from the enclosing component.
 */
package com.zalrotia.grapes.dagger.providers

import com.zalrotia.grapes.homemodule.mvvm.dagger.module.ExpandFragmentVMModule
import com.zalrotia.grapes.homemodule.mvvm.viewmodel.fragment.ExpandFragmentVM
import com.zalrotia.grapes.mvvmmodule.mvvm.base.BaseViewModel2
import com.zalrotia.grapes.usermodule.arouter.GradeApiImpl
import com.zalrotia.grapes.usermodule.arouter.GradeVmModule
import com.zalrotia.grapes.usermodule.arouter.SyncApiImpl
import com.zalrotia.grapes.usermodule.arouter.UserApiImpl
import com.zalrotia.grapes.usermodule.mvvm.di.AtyLifecycleInjectorModule
import com.zalrotia.grapes.usermodule.mvvm.viewmodel.ChooseBookActivityVM
import com.zalrotia.grapes.usermodule.mvvm.viewmodel.OpenPermissionActivityVM
import com.zalrotia.grapes.wordmodule.arouter.DBHelperImpl
import com.zalrotia.grapes.wordmodule.arouter.StudyPlanApiImpl
import com.zalrotia.grapes.wordmodule.arouter.StudyTaskManager
import com.zalrotia.grapes.wordmodule.arouter.UserWordDataApiImpl
import com.zalrotia.grapes.wordmodule.arouter.WordJobCreatorImpl
import com.zalrotia.grapes.wordmodule.arouter.WordSyncApiImpl
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * One injector for each DaggerVM class (each marked with BindVMModule): the Application's
 * daggerVMInjector hands each class to its own, built with the module that its BindVMModule names.
 */
@Module
abstract class DaggerVMModule {

    /**
     * Each entry's return type is the class that gets an injector; the abstract method is never
     * called and only names the type.
     */
    @ContributesAndroidInjector(modules = [BaseViewModel2::class])
    abstract fun userApiImpl(): UserApiImpl

    /**
     * GradeApiImpl is built with GradeVmModule instead of the BaseViewModel2 used by most entries,
     * so its injections can draw on that module's bindings.
     */
    @ContributesAndroidInjector(modules = [GradeVmModule::class])
    abstract fun gradeApiImpl(): GradeApiImpl

    @ContributesAndroidInjector(modules = [BaseViewModel2::class])
    abstract fun syncApiImpl(): SyncApiImpl

    @ContributesAndroidInjector(modules = [BaseViewModel2::class])
    abstract fun openPermissionActivityVM(): OpenPermissionActivityVM

    /**
     * Uses AtyLifecycleInjectorModule, as ExpandFragmentVM uses ExpandFragmentVMModule; bindings
     * in such a module are visible only inside that class's subcomponent.
     */
    @ContributesAndroidInjector(modules = [AtyLifecycleInjectorModule::class])
    abstract fun chooseBookActivityVM(): ChooseBookActivityVM

    @ContributesAndroidInjector(modules = [ExpandFragmentVMModule::class])
    abstract fun expandFragmentVM(): ExpandFragmentVM

    @ContributesAndroidInjector(modules = [BaseViewModel2::class])
    abstract fun wordJobCreatorImpl(): WordJobCreatorImpl

    @ContributesAndroidInjector(modules = [BaseViewModel2::class])
    abstract fun studyPlanApiImpl(): StudyPlanApiImpl

    @ContributesAndroidInjector(modules = [BaseViewModel2::class])
    abstract fun studyTaskManager(): StudyTaskManager


    @ContributesAndroidInjector(modules = [BaseViewModel2::class])
    abstract fun wordSyncApiImpl(): WordSyncApiImpl

    @ContributesAndroidInjector(modules = [BaseViewModel2::class])
    abstract fun dbHelperImpl(): DBHelperImpl

    /**
     * Adding a DaggerVM class needs a new entry here. A class without one has no injector in the
     * map, and dagger-android's dispatching injector throws when asked to inject it.
     */
    @ContributesAndroidInjector(modules = [BaseViewModel2::class])
    abstract fun userWordDataApiImpl(): UserWordDataApiImpl
}
