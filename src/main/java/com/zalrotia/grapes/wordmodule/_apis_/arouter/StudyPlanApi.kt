package com.zalrotia.grapes.wordmodule._apis_.arouter

import com.alibaba.android.arouter.facade.template.IProvider
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession

/**
 * Reached through ARouter; keeps the study plan file of the user.
 */
interface StudyPlanApi : IProvider {
    fun saveStudyPlan(plan: String?)

    fun addDefaultStudyPlanByBookIdAndGrade(daoSession: DaoSession)

    fun getStudyPlanIds(): List<Long>
}
