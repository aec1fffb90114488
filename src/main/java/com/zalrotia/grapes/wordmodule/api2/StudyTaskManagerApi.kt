/*
 * Declares study-task operations: the word-selection start time, a check of today's task against a
 * DAO session, and a reactive new-day word update.
 */
package com.zalrotia.grapes.wordmodule.api2

import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import io.reactivex.Observable

interface StudyTaskManagerApi {
    /**
     * 获取开始选词时刻的时间戳
     */
    fun getSelectWordTime(): Long

    /**
     * 检查今天的任务是否完成
     *
     * @return 是否完成
     */
    fun isTodayTaskFinish(daoSession: DaoSession): Boolean

    /**
     * 新的一天更新单词状态
     */
    fun deleteWordOnNewDay(): Observable<Boolean>
}
