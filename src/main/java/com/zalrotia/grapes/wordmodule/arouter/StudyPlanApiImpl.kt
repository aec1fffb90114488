/*
 * Registered with ARouter at a route path, this service works on study plans by passing its
 * injected storage, JSON and database helpers to StudyPlanUtil. init must run first: it fills the
 * lateinit fields, and any method called before it throws UninitializedPropertyAccessException.
 * saveStudyPlan waits for the injected DaoSession stream and saves on the io scheduler.
 * addDefaultStudyPlanByBookIdAndGrade uses the session the caller passes in and runs on the
 * calling thread. gradeApi and userApi are looked up through ARouter only on first use.
 */
package com.zalrotia.grapes.wordmodule.arouter

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.zalrotia.grapes.common.di.module.CommonVmModule
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.filecp.storage.FileManager
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.mvvmmodule.mvvm.base.BaseViewModel2
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.wordmodule._apis_.arouter.StudyPlanApi
import com.zalrotia.grapes.wordmodule.util.StudyPlanUtil
import github.hurshi.daggervminjector.extension.DaggerVM
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * 学习计划相关接口
 */
@github.hurshi.daggervminjector.annotation.BindVMModule(module = BaseViewModel2::class, scope = CommonVmModule::class)
@Route(path = "/wordmodule_init/wordmoduleStudyPlanApi")
class StudyPlanApiImpl : StudyPlanApi, DaggerVM {

    @Inject
    lateinit var userPreference: UserPreference

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var fileManager: FileManager

    @Inject
    lateinit var daoSessionObservable: Observable<DaoSession>

    @Inject
    lateinit var context: Context

    /**
     * Lazy, so the ARouter lookup runs when StudyPlanUtil first needs it rather than when this
     * object is built.
     */
    private val gradeApi by lazy { ARouter.getInstance().navigation(GradeApi::class.java) }

    private val userApi by lazy { ARouter.getInstance().navigation(UserApi::class.java) }

    override fun init(context: Context?) {
        // A null context makes the cast to Application fail, so injection needs a non-null
        // context.
        github.hurshi.daggervminjector.extension.AndroidDaggerVMInjection.inject(context?.applicationContext as Application, this)
    }

    /**
     * 保存学习计划
     */
    override fun saveStudyPlan(plan: String?) {

        // The method returns before the save runs. The session emission and the save run on an io
        // thread, and any error is only printed, so the caller never learns whether saving
        // succeeded.
        daoSessionObservable.subscribeOn(Schedulers.io())
            .subscribe({ daoSession ->

                StudyPlanUtil.saveStudyPlans(plan, fileManager, gson, daoSession, gradeApi, userApi, context.applicationContext as Application)

            }, { it.printStackTrace() })

    }

    /**
     * 添加默认学习计划
     */
    override fun addDefaultStudyPlanByBookIdAndGrade(daoSession: DaoSession) {
        // Runs synchronously on the caller's thread with the caller's session, unlike
        // saveStudyPlan.
        StudyPlanUtil.addDefaultStudyPlanByBookIdAndGrade(fileManager, gson, daoSession, gradeApi, userApi, context.applicationContext as Application)
    }

    /**
     * @return 学习计划id
     */
    override fun getStudyPlanIds(): List<Long> {
        // Gives one id per current plan, in the same order, so two plans under the same parent
        // yield a repeated id.
        return StudyPlanUtil.getCurrentStudyPlan(fileManager, gson).map {
            it.categoryParentId
        }
    }

}
