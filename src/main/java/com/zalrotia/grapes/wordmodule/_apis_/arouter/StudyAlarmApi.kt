/*
 * ARouter provider contract: given a Context, run an alarm-based study check or cancel that alarm.
 */
package com.zalrotia.grapes.wordmodule._apis_.arouter

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface StudyAlarmApi : IProvider {
    fun alarmCheckStudy(context: Context)

    /**
     * 取消闹钟
     * @param context
     */
    fun cancelAlarm(context: Context)
}
