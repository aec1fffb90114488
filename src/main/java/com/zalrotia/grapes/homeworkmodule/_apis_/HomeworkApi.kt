/*
 * Declares the homework operations as RxJava Observables: loading the homework list, reading and
 * saving use time and scores for type B work, recording B answers, updating finish and upload
 * state, scheduling a sync worker, clearing the current user's data and uploading finished work.
 */
package com.zalrotia.grapes.homeworkmodule._apis_

import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomework
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomeworkB
import io.reactivex.Observable

interface HomeworkApi {

    /**
     * 获取新作业列表
     */
    fun getHomework(): Observable<HomePageHomeworkData>

    fun getBHomeworkUseTime(homeworkId: Long, type: String): Observable<Long>

    /**
     * When a caller passes no score, it defaults to -1.
     */
    fun updateBHomework(homeworkId: Long, type: String, useTime: Long, score: Int = -1): Observable<Boolean>

    /**
     * 更新作业状态
     */
    fun updateHomework(homework: TCacheHomework, isFinish: Boolean = true): Observable<Boolean>

    /**
     * 更新作业状态
     */
    fun updateAHomework(homework: TCacheHomework,
                         isFinish: Boolean,
                         isUpload: Boolean = true): Observable<Boolean>

    fun recordBHomeworkUserAnswer(bean: TCacheHomeworkB): Observable<Boolean>

    /**
     * 增加作业同步任务
     */
    fun addHomeworkWorker()

    /**
     * 清除当前用户作业数据
     */
    fun clearUserHomeworkData(): Observable<Boolean>

    fun uploadFinishHomework(): Observable<Boolean>

    /**
     * Overload that takes a single homework record instead of none.
     */
    fun uploadFinishHomework(homework: TCacheHomework): Observable<Boolean>
}
