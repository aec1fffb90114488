/*
 * Handles taps on the study reminder notification by forwarding them to HomeRepository.
 */
package com.zalrotia.grapes.wordmodule.receiver

import android.content.Context
import android.content.Intent
import com.zalrotia.grapes.homemodule.repository.HomeRepository
import dagger.android.DaggerBroadcastReceiver
import javax.inject.Inject

/**
 * 点击学习提醒通知：打开应用
 */
class AlarmClickReceiver : DaggerBroadcastReceiver() {
    @Inject
    lateinit var homeRepository: HomeRepository

    override fun onReceive(context: Context?, intent: Intent?) {
        // Injection happens in super.onReceive.
        super.onReceive(context, intent)
        // This must come after super.onReceive. homeRepository is lateinit and is not set until
        // that call has injected it.
        homeRepository.clickStudyAlarm()
    }
}
