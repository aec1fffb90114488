/*
 * ARouter provider contract for the daily study task: clear the day's expired word data
 * asynchronously, check completion through a DaoSession, and report a review time.
 */
package com.zalrotia.grapes.wordmodule._apis_.arouter

import com.alibaba.android.arouter.facade.template.IProvider
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import io.reactivex.Observable

interface StudyTaskManagerApi : IProvider {
    //删除当日过期的单词数据
    fun deleteWordOnNewDay(): Observable<Boolean>

    //判断任务是否完成
    fun isTodayTaskFinish(daoSession: DaoSession): Boolean

    //返回选择的单词的复习时间点
    fun getSelectWordTime(): Long
}
