/*
 * Study plan access for other modules. Saving takes a database session on the IO scheduler and
 * hands the plan to StudyPlanUtil. Reading returns the parent category ids of the current plan
 * that StudyPlanUtil loads through FileManager and Gson.
 */
package com.zalrotia.grapes.wordmodule.userdata

import android.app.Application
import com.google.gson.Gson
import com.zalrotia.grapes.common.annotation.ActivityScope
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.filecp.storage.FileManager
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.wordmodule.api2.StudyPlanApi
import com.zalrotia.grapes.wordmodule.util.StudyPlanUtil
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * 学习计划需要对外开放的api接口
 */
@ActivityScope
class StudyPlanApiImpl @Inject constructor(
    private val gson: Gson,
    private val fileManager: FileManager,
    private val daoSession: Observable<DaoSession>,
    private val application: Application,
    private val gradeApi: GradeApi,
    private val userApi: UserApi
) : StudyPlanApi {

    /**
     * 保存服务器上的学习计划；为空时生成默认学习计划。在 IO 线程上执行，不等待完成。
     */
    override fun saveStudyPlan(plan: String?) {
        // The subscription is neither returned nor kept, and errors are only printed. A null plan
        // is passed through to StudyPlanUtil unchanged.
        daoSession.subscribeOn(Schedulers.io())
            .subscribe({
                StudyPlanUtil.saveStudyPlans(plan, fileManager, gson, it, gradeApi, userApi, application)
            }, { it.printStackTrace() })
    }

    override fun getStudyPlanIds(): List<Long> {
        // Runs synchronously on the caller's thread and returns one parent category id per current
        // plan entry, in the order StudyPlanUtil gives them.
        return StudyPlanUtil.getCurrentStudyPlan(fileManager, gson).map { it.categoryParentId }
    }
}
