/*
 * Drives a 3000 ms timer with 1000 ms ticks on Robolectric's paused main looper, so time moves
 * only when the test idles it; one listener records every tick and counts finishes.
 */
package com.zalrotia.grapes.common

import android.app.Application
import android.os.Looper
import com.zalrotia.grapes.common.util.CountdownTimer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The listening countdown: ticks each second, cancel keeps the time left for resume, finish comes once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CountdownTimerTest {
    @Test
    fun cancelKeepsTheTimeLeftAndResumeRunsOnToOneFinish() {
        val ticks = mutableListOf<Long>()
        var finished = 0
        val timer = CountdownTimer(3000, 1000)
        timer.addListener(object : CountdownTimer.TimerListener {
            override fun onTick(millis: Long) {
                ticks += millis
            }

            override fun onFinish() {
                finished++
            }
        })
        val looper = shadowOf(Looper.getMainLooper())
        timer.start()
        looper.idleFor(Duration.ofMillis(1500))
        // 1500 ms in there are two ticks: 3000 at start and 2000 one second later.
        assertEquals(listOf(3000L, 2000L), ticks)
        timer.cancel()
        looper.idleFor(Duration.ofSeconds(10))
        assertEquals(0, finished)
        assertEquals(true, timer.isCancelled)

        timer.resume()
        // 1500 ms were left at cancel, so finish is due exactly 1500 ms after resume: 1499 ms is
        // one short and the next 1 ms reaches it.
        looper.idleFor(Duration.ofMillis(1499))
        assertEquals(0, finished)
        looper.idleFor(Duration.ofMillis(1))
        looper.idleFor(Duration.ofSeconds(5))
        assertEquals(1, finished)
        // After resume the ticks report 1500 and then 500, and the five extra seconds bring no
        // second finish.
        assertEquals(listOf(3000L, 2000L, 1500L, 500L), ticks)
    }
}
