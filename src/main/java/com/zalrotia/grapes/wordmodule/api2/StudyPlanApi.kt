/*
 * Contract for storing the server's study plan and reading its book ids.
 */
package com.zalrotia.grapes.wordmodule.api2

interface StudyPlanApi {
    /**
     * 保存服务器上的学习计划，为空时生成默认学习计划
     */
    fun saveStudyPlan(plan: String?)

    /**
     * 学习计划中的词书id
     */
    fun getStudyPlanIds(): List<Long>
}
