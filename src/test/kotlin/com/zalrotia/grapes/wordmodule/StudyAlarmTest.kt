/*
 * Checks that StudyAlarm schedules an AlarmManager alarm only when UserApi.isOpenStudyNotify
 * answers true, read back through Robolectric's shadow of the alarm service. Both calls use the
 * same manager, so the second call, with the switch off, must remove the alarm the first call set.
 */
package com.zalrotia.grapes.wordmodule

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.wordmodule.util.StudyAlarm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.Calendar

/** The study reminder is armed for the next 07:00 or 19:00, and only with the switch on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StudyAlarmTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * The UserApi proxy answers only isOpenStudyNotify, with the given switch value, and throws
     * for any other method.
     */
    private fun alarm(on: Boolean) = StudyAlarm(Proxy.newProxyInstance(UserApi::class.java.classLoader, arrayOf(UserApi::class.java)) { _, m, _ ->
        if (m.name == "isOpenStudyNotify") on else throw UnsupportedOperationException(m.name)
    } as UserApi)

    @Test
    fun theReminderFollowsTheSwitch() {
        val manager = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        alarm(true).alarmCheckStudy(app)
        val next = manager.nextScheduledAlarm!!
        val at = Calendar.getInstance().apply { timeInMillis = next.triggerAtTime }
        // Whether 7 or 19 comes out depends on the clock when the test runs, so either hour is
        // accepted, always on the full hour.
        assertTrue(at.get(Calendar.HOUR_OF_DAY) == 7 || at.get(Calendar.HOUR_OF_DAY) == 19)
        assertEquals(0, at.get(Calendar.MINUTE))
        // The trigger may not lie in the past, with a minute of slack for the time that passes
        // between scheduling and this check.
        assertTrue(next.triggerAtTime > System.currentTimeMillis() - 60_000)
        alarm(false).alarmCheckStudy(app)
        // With the switch off, the same call leaves no alarm scheduled.
        assertNull(manager.nextScheduledAlarm)
    }
}
