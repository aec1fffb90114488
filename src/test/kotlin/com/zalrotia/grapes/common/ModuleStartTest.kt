/*
 * Runs CommonLifeCycle and ThirdpartysLifeCycle on a plain Application and checks what they leave
 * behind: notification channels, a decryptable key, the crash handler and Glide's request manager
 * type. Global state they change is put back after each test.
 */
package com.zalrotia.grapes.common

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import com.zalrotia.grapes.common.constants2.JaqSecurity
import com.zalrotia.grapes.common.constants2.Keys
import com.zalrotia.grapes.thirdpartys.GpUncaughtExceptionHandler
import com.zalrotia.grapes.thirdpartys.ThirdpartysLifeCycle
import com.zalrotia.grapes.thirdpartys.glide.GlideApp
import com.zalrotia.grapes.thirdpartys.glide.SvgRequestManager
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The common and third-party module starts that the Application runs through RouterIniter. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ModuleStartTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Captured when JUnit creates the instance for each test, before any lifecycle runs, so
     * tearDown can restore it and the crash handler does not carry over into other tests.
     */
    private val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun tearDown() {
        // Clears the io scheduler override set below so later tests get the real schedulers.
        RxJavaPlugins.reset()
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler)
    }

    @Test
    fun commonStartCreatesTheChannelsAndTheKeysForCrypto() {
        CommonLifeCycle().onCreate(app)
        val channels = (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notificationChannels.map { it.id }
        assertEquals(listOf("DOWNLOAD", "STUDY"), channels.sorted())
        val key = JaqSecurity.instance.decryptString(Keys.encodedF)
        // The key must be 32 lowercase hex characters and a second decrypt must return the same
        // value; the key only appears as the failure message.
        assertTrue(key, key.matches(Regex("[0-9a-f]{32}")))
        assertEquals(key, JaqSecurity.instance.decryptString(Keys.encodedF))
    }

    @Test
    fun thirdPartyStartInstallsTheCrashHandlerAndGlideHandsOutTheAppsManager() {
        // Running io work on the calling thread lets anything ThirdpartysLifeCycle schedules on io
        // finish before the assertions run.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        ThirdpartysLifeCycle().onCreate(app)
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is GpUncaughtExceptionHandler)
        assertTrue(GlideApp.with(app) is SvgRequestManager)
    }
}
