/*
 * Keeps one exact, device-waking reminder scheduled for the next 7:00 or 19:00 while the user's
 * study notification setting is on, delivered as a broadcast to AlarmReceiver. Scheduling and
 * cancelling build the same PendingIntent, with the same action, receiver class and request code
 * 100. That match is what lets cancelAlarm remove the alarm that alarmAtTime set.
 */
package com.zalrotia.grapes.wordmodule.util

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.zalrotia.grapes.common.annotation.ActivityScope
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.wordmodule.api2.StudyAlarmApi
import com.zalrotia.grapes.wordmodule.receiver.AlarmReceiver
import java.util.Calendar
import javax.inject.Inject

@ActivityScope
class StudyAlarm @Inject constructor(private val userApi: UserApi) : StudyAlarmApi {
    val action = "com.zalrotia.grapes.wordmodule.alarmreceiver"

    /**
     * Any pending alarm is cancelled first, so at most one stays scheduled. When
     * isOpenStudyNotify is false, none is scheduled.
     */
    override fun alarmCheckStudy(context: Context) {
        cancelAlarm(context)
        if (!userApi.isOpenStudyNotify()) {
            return
        }
        // Only the minute is zeroed, so seconds carry over: at 14:23:41 the alarm is for 19:00:41
        // today, at 06:10 for 07:00 today, and at 21:05 for 07:00 tomorrow.
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.MINUTE, 0)
        if (hour < 7) {
            calendar.set(Calendar.HOUR_OF_DAY, 7)
        } else if (hour < 19) {
            calendar.set(Calendar.HOUR_OF_DAY, 19)
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, 7)
            calendar.add(Calendar.DATE, 1)
        }
        alarmAtTime(context.applicationContext, calendar)
    }

    private fun alarmAtTime(context: Context, calendar: Calendar) {
        val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(action)
        intent.setClass(context.applicationContext, AlarmReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(context.applicationContext, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        when {
            // From Marshmallow, setExactAndAllowWhileIdle still fires in Doze. From KitKat,
            // setExact is needed because set became inexact there, and older releases treat set as
            // exact.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT -> manager.setExact(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
            else -> manager.set(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
        }
    }


    override fun cancelAlarm(context: Context) {
        val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(action)
        intent.setClass(context.applicationContext, AlarmReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(context.applicationContext, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        manager.cancel(pendingIntent)
    }

}
