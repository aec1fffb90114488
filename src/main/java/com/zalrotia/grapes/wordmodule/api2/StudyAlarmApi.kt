/*
 * Contract for setting and cancelling the study-reminder alarm.
 */
package com.zalrotia.grapes.wordmodule.api2

import android.content.Context

interface StudyAlarmApi {
    /**
     * 检查学习提醒并设置下一个闹钟
     */
    fun alarmCheckStudy(context: Context)

    /**
     * 取消闹钟
     */
    fun cancelAlarm(context: Context)
}
