/*
 * Handles alarm broadcasts by possibly posting a study reminder, then always calling
 * studyAlarmApi.alarmCheckStudy. A reminder is posted only if isShouldNotify passes: the study
 * plan is non-empty, the notify switch is on, and the app is in the background. The reminder text
 * depends on the hour and on whether words were selected this study day. At 19 o'clock with words
 * selected, the daoSession observable decides asynchronously whether today's task is still open.
 * doNotify builds the notification, and tapping it broadcasts to AlarmClickReceiver.
 */
package com.zalrotia.grapes.wordmodule.receiver

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.support.v4.app.NotificationCompat
import com.google.gson.Gson
import com.zalrotia.grapes.common.annotation.ReceiverScope
import com.zalrotia.grapes.common.notification.NotificationChannelType
import com.zalrotia.grapes.common.log.Logger
import com.zalrotia.grapes.common.util.DateTimeUtil
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.filecp.storage.FileManager
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.wordmodule.R
import com.zalrotia.grapes.wordmodule.WordCpLifeCycle
import com.zalrotia.grapes.wordmodule.api.CommonService
import com.zalrotia.grapes.wordmodule.api2.StudyAlarmApi
import com.zalrotia.grapes.wordmodule.api2.StudyTaskManagerApi
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
import com.zalrotia.grapes.wordmodule.util.StudyPlanUtil
import dagger.android.DaggerBroadcastReceiver
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

/**
 *
 * 闹钟收到广播的处理：打开提醒就提醒
 */
@io.github.aldevik.annotations.ModuleSpec(target = ReceiverScope::class)
class AlarmReceiver : DaggerBroadcastReceiver() {
    @Inject
    lateinit var wordFactory: WordFactory
    @Inject
    lateinit var userPreference: UserPreference
    @Inject
    lateinit var gson: Gson
    /**
     * This is a stream that supplies the session, so work that needs the database is mapped onto
     * its emission instead of reading a session directly.
     */
    @Inject
    lateinit var daoSession: Observable<DaoSession>
    @Inject
    lateinit var fileManager: FileManager
    @Inject
    lateinit var commonService: CommonService
    @Inject
    lateinit var studyAlarmApi: StudyAlarmApi
    @Inject
    lateinit var studyTaskManagerApi: StudyTaskManagerApi
    @Inject
    lateinit var userApi:UserApi

    override fun onReceive(context: Context?, intent: Intent?) {
        // DaggerBroadcastReceiver injects the lateinit fields inside super.onReceive, so this call
        // must come before any field is used.
        super.onReceive(context, intent)

        // A null context throws here, before any reminder or alarm check runs.
        tryNotifyStudy(context!!)

        // This runs whether or not a reminder was posted, and may run before the asynchronous 19
        // o'clock task check finishes.
        studyAlarmApi.alarmCheckStudy(context)
    }

    /**
     * 学习提醒
     * 前置条件：学习计划不为空、提醒开关打开、app在后台
     * 7点：没选词则提醒
     * 19点：没选词则提醒，选了词则判断今日任务后提醒
     */
    private fun tryNotifyStudy(context: Context) {

        if (!isShouldNotify()) {
            return
        }
        val defaultNotifyStr:String = context.getString(R.string.wordmodule_alarm_7)
        val studyTaskNotifyStr:String = context.getString(R.string.wordmodule_alarm_19)

        val currentHour = DateTimeUtil.getCurrentHourOfDay()
        // This is true when the stored word-selection time falls within the current study day,
        // meaning words are already chosen.
        val isWithinStudyDay = DateTimeUtil.isWithinStudyDay(userPreference.getLong("wordcp_select_word_time"))
        // Any hour other than 7 or 19 posts nothing. For example, at hour 8 both checks are
        // skipped.
        if (currentHour == 7 && !isWithinStudyDay) {
            doNotify(context, defaultNotifyStr)
        }
        if (currentHour == 19) {
            if (!isWithinStudyDay) {
                doNotify(context, defaultNotifyStr)
            } else {
                //判断今日任务是否完成
                daoSession.map { studyTaskManagerApi.isTodayTaskFinish(it) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Notifies only when today's task is not finished.
                        if (!it) {
                            doNotify(context, studyTaskNotifyStr)
                        }
                    }
            }
        }
    }

    private fun doNotify(context: Context, content: String) {
        Logger.i("===>doNotify:$content")
        val alarmIntent = Intent("com.zalrotia.grapes.wordmodule.alarmclickreceiver")
        alarmIntent.setClass(context, AlarmClickReceiver::class.java)
        // The fixed request code 10 with FLAG_UPDATE_CURRENT reuses one PendingIntent across
        // reminders, updating it instead of creating another.
        val pIntent = PendingIntent.getBroadcast(context, 10, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT)


        val builder = NotificationCompat.Builder(context, NotificationChannelType.STUDY.name)
            .setContentTitle("示例应用")
            .setContentText(content)
            .setAutoCancel(true)
            .setVibrate(longArrayOf(2, 4))
            .setSound(Uri.parse("android.resource://" + context.packageName + "/" + R.raw.notify))
            .setContentIntent(pIntent)
        // API levels below 21 use the mipmap logo, and 21 and above use the dedicated small-icon
        // drawable.
        if (Build.VERSION.SDK_INT < 21) {
            builder.setSmallIcon(R.mipmap.logo)
        } else {
            builder.setSmallIcon(R.drawable.ic_small_logo)
        }
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Because the id is always 100, a new reminder replaces one still on screen instead of
        // stacking.
        manager.notify(100, builder.build())
    }

    /**
     * The checks run in order, and the first failing one logs its reason and returns false, so
     * later checks are skipped.
     */
    private fun isShouldNotify(): Boolean {
        if (StudyPlanUtil.getCurrentStudyPlan(fileManager,gson).isEmpty()) {
            Logger.i("===>不提醒:学习计划空")
            return false
        }
        if (!userApi.isOpenStudyNotify()) {
            Logger.i("===>不提醒:开关false")
            return false
        }
        // This suppresses reminders while the user is already in the app.
        if (WordCpLifeCycle.isAppForeground()) {
            Logger.i("===>不提醒:isAppForeground")
            return false
        }
        return true
    }
}
