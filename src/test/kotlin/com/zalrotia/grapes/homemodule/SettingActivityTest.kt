/*
 * Logs in, opens the settings screen through ARouter and clicks each entry in turn. After each
 * click it checks the value the user API reports, the study alarms the AlarmManager shadow holds,
 * the log switch, the cache folder, the sync label or the intent the entry starts. All clicks go
 * to one activity held in a lateinit field, so click() may only run after the test has opened it.
 */
package com.zalrotia.grapes.homemodule

import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.zalrotia.grapes.common.log.LogSwitch
import com.zalrotia.grapes.testing.Screens.open
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** Each setting changes what it names: the stored choice the rest of the app reads, or the screen it opens. */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest : HomeServerTest() {

    /**
     * LogSwitch is called on its class rather than on an instance, so it is turned off after each
     * test to keep dev mode from carrying into later tests.
     */
    @After
    fun devModeOff() = LogSwitch.setEnabled(false)

    private lateinit var settings: Activity

    private fun click(id: Int) {
        settings.findViewById<View>(id).performClick()
        // Runs the main looper idle so the click's handlers have stored their choice before the
        // next assertion reads it.
        ShadowLooper.idleMainLooper()
        Thread.sleep(1100) // a switch takes one click a second
    }

    @Test
    fun eachSettingChangesWhatItNames() {
        val userApi = login()
        LogSwitch.setEnabled(true) // dev mode shows the log switch
        ARouter.getInstance().build("/homemodule_arouter/SettingActivity").navigation()
        settings = open(next())
        waitFor("the settings layout") { settings.findViewById<View>(R.id.logSwitch)?.isShown == true }

        // UK first, then US, so each click is seen to change the stored choice rather than leave a
        // default in place.
        click(R.id.voiceDefaultUk)
        assertFalse(userApi.isDefaultPronunciationUs())
        click(R.id.voiceDefaultUs)
        assertTrue(userApi.isDefaultPronunciationUs())

        assertTrue(userApi.isAutoPronunciation())
        click(R.id.autoVoiceSwitch)
        assertFalse(userApi.isAutoPronunciation())

        val alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // Counts only alarms whose PendingIntent carries the word module's alarm receiver action;
        // any other alarm is not counted.
        fun studyAlarms() = alarms.scheduledAlarms.count { it.operation?.let { op -> shadowOf(op).savedIntent.action } == "com.zalrotia.grapes.wordmodule.alarmreceiver" }
        // Off, then on: switching off must leave no study alarm, and switching back on must
        // schedule exactly one.
        click(R.id.notifySwitch)
        assertFalse(userApi.isOpenStudyNotify())
        assertEquals(0, studyAlarms())
        click(R.id.notifySwitch)
        assertTrue(userApi.isOpenStudyNotify())
        assertEquals(1, studyAlarms())

        click(R.id.logSwitch)
        assertFalse(LogSwitch.isEnabled())

        // Clearing the cache leaves the app's own caches working (the word mode below reads one).
        val cached = File(settings.externalCacheDir ?: settings.cacheDir, "page.tmp").apply { writeText("x") }
        click(R.id.clearCacheBg)
        // The test waits for the file to go rather than checking right after the click.
        waitFor("the cache to be cleared") { !cached.exists() }

        val syncTime = settings.findViewById<TextView>(R.id.txt_sync_time)
        assertEquals("未同步", syncTime.text.toString())
        click(R.id.syncBg)
        waitFor("the manual sync") { syncTime.text.startsWith("上次同步：") }

        click(R.id.aboutBg)
        assertEquals("com.zalrotia.grapes.homemodule.mvvm.ui.activitys.AboutActivity", next().component!!.className)
        // Word mode is the paid CHANGE_PROCESS_MODE (2): without it the permission screen opens.
        click(R.id.wordModeBg)
        val open = next()
        assertEquals("com.zalrotia.grapes.usermodule.mvvm.ui.OpenPermissionActivity" to 2L,
                open.component!!.className to open.getLongExtra("PERMISSION", 0))
    }
}
