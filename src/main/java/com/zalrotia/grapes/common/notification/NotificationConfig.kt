/*
 * Registers two notification channels on Android O and later: a quiet one for downloads and a
 * high-importance one for study reminders with a blue light and a short vibration. createChannels
 * checks the API level, takes the list that buildChannels fills, and hands it to the system
 * NotificationManager in a single call.
 */
package com.zalrotia.grapes.common.notification

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build

object NotificationConfig {

    @TargetApi(Build.VERSION_CODES.O)
    fun createChannels(context: Context) {
        // Channels exist only from API 26, so on older devices this method does nothing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            var channels = buildChannels()
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannels(channels)
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun buildChannels(): MutableList<NotificationChannel> {
        // Each channel id is the name of a NotificationChannelType constant, so code that posts a
        // notification must use the same constant name to reach that channel.
        var channels = ArrayList<NotificationChannel>()
        // 下载
        var downloadChannel = NotificationChannel(NotificationChannelType.DOWNLOAD.name, "下载", NotificationManager.IMPORTANCE_DEFAULT)
        downloadChannel.enableLights(false)
        downloadChannel.enableVibration(false)
        downloadChannel.description = "下载"
        channels.add(downloadChannel)

        // 学习提醒
        var studyReminderChannel = NotificationChannel(NotificationChannelType.STUDY.name, "学习提醒", NotificationManager.IMPORTANCE_HIGH)
        studyReminderChannel.enableLights(true)
        studyReminderChannel.lightColor = Color.BLUE
        studyReminderChannel.enableVibration(true)
        // The pattern waits 0 ms and then vibrates for 100 ms.
        studyReminderChannel.vibrationPattern = longArrayOf(0, 100)
        studyReminderChannel.description = "学习提醒"
        channels.add(studyReminderChannel)
        return channels
    }
}
