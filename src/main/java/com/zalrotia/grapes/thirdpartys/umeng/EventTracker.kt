package com.zalrotia.grapes.thirdpartys.umeng

import android.content.Context
import com.umeng.analytics.MobclickAgent

/**
 * Sends the app's analytics events to Umeng. A named event goes as its own event id; a map of
 * fields (the keys of UmengEventConstants) goes as one event per field, labelled with its value.
 */
object EventTracker {
    private const val IDLE_CHOICE = "idle_choice"
    private const val IDLE_DURATION = "idle_duration"
    private const val RECHARGE = "recharge"
    private const val PAY = "pay"

    fun trackEvent(context: Context, eventId: String) = MobclickAgent.onEvent(context, eventId)

    fun trackEvent(context: Context, fields: Map<String, String>) {
        fields.forEach { (key, value) -> MobclickAgent.onEvent(context, key, value) }
    }

    fun onEvent(context: Context, eventId: String) = trackEvent(context, eventId)

    fun track(context: Context, eventId: String) = trackEvent(context, eventId)

    fun track(context: Context, fields: Map<String, String>) = trackEvent(context, fields)

    fun trackIdleChoice(context: Context, choice: String) = MobclickAgent.onEvent(context, IDLE_CHOICE, choice)

    /**
     * The rest's length in whole seconds.
     */
    fun trackIdleDuration(context: Context, durationMillis: Long) =
        MobclickAgent.onEventValue(context, IDLE_DURATION, emptyMap(), (durationMillis / 1000).toInt())

    fun trackRechargeEvent(context: Context, source: String) = MobclickAgent.onEvent(context, RECHARGE, source)

    fun trackPayEvent(context: Context, step: String) = MobclickAgent.onEvent(context, PAY, step)

    fun logRechargeEvent(context: Context, source: String) = trackRechargeEvent(context, source)

    fun logPayEvent(context: Context, step: String) = trackPayEvent(context, step)
}
