package com.zalrotia.grapes.common.util

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A countdown that ticks every [interval] ms on the main thread until [millisInFuture] has run
 * out. pause() stops it and keeps the time left; start() runs on from there.
 */
class CountdownTimer(millisInFuture: Long, private val interval: Long) {

    interface TimerListener {
        fun onTick(millis: Long)

        fun onFinish()
    }

    private val handler = Handler(Looper.getMainLooper())
    private val listeners = CopyOnWriteArrayList<TimerListener>()
    private var remaining = millisInFuture
    private var endAt = 0L
    private var running = false

    private val tick = object : Runnable {
        override fun run() {
            if (!running) return
            remaining = endAt - SystemClock.elapsedRealtime()
            if (remaining <= 0) {
                remaining = 0
                running = false
                listeners.forEach { it.onFinish() }
            } else {
                listeners.forEach { it.onTick(remaining) }
                handler.postDelayed(this, minOf(interval, remaining))
            }
        }
    }

    fun addListener(listener: TimerListener) {
        listeners.add(listener)
    }

    fun start() {
        if (running) return
        running = true
        endAt = SystemClock.elapsedRealtime() + remaining
        handler.post(tick)
    }

    fun pause() {
        if (!running) return
        running = false
        handler.removeCallbacks(tick)
        remaining = maxOf(0L, endAt - SystemClock.elapsedRealtime())
    }
}
