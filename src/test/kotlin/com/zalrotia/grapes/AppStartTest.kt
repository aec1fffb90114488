package com.zalrotia.grapes

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalrotia.grapes.homemodule.mvvm.ui.activitys.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import com.zalrotia.grapes.testing.RouterReset
import server.GrapesServer

/**
 * Starts the app as Android does (the manifest's Application, then the launcher) and follows the
 * screens it opens, printing each with the texts it shows. The README's start command runs it.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private lateinit var server: GrapesServer

    @Before
    fun startServer() {
        server = GrapesServer().start()
        System.setProperty("grapes.server", server.url)
        RouterReset.reset()
    }

    @After
    fun stop() {
        server.stop()
    }

    @Test
    fun launcherLeadsANewUserToLogin() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        report(splash)
        val next = nextStartedActivity()
        assertNotNull("the splash chain opened no screen", next)
        val screen = Robolectric.buildActivity(Class.forName(next!!.component!!.className) as Class<Activity>, next).setup().get()
        report(screen)
        assertEquals("com.zalrotia.grapes.usermodule.mvvm.ui.LoginActivity", screen.javaClass.name)
    }

    // The splash chain runs on Rx threads and hands over on the main looper: wait for it.
    private fun nextStartedActivity(): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        repeat(100) {
            ShadowLooper.idleMainLooper()
            app.nextStartedActivity?.let { return it }
            Thread.sleep(100)
        }
        return null
    }

    private fun report(activity: Activity) {
        ShadowLooper.idleMainLooper()
        val texts = mutableListOf<String>()
        collectTexts(activity.window.decorView, texts)
        println("SCREEN ${activity.javaClass.simpleName}: ${texts.joinToString(" | ")}")
    }

    private fun collectTexts(view: View, texts: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), texts)
    }
}
