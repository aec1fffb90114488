package com.zalrotia.grapes

import com.zalrotia.grapes.testing.ServerTest
import com.zalrotia.grapes.homemodule.mvvm.ui.activitys.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.zalrotia.grapes.testing.Screens.nextStartedActivity
import com.zalrotia.grapes.testing.Screens.open
import com.zalrotia.grapes.testing.Screens.report

/**
 * Starts the app as Android does (the manifest's Application, then the launcher) and follows the
 * screens it opens, printing each with the texts it shows. The README's start command runs it.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest : ServerTest() {
    @Test
    fun launcherLeadsANewUserToLogin() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        report(splash)
        val next = nextStartedActivity()
        assertNotNull("the splash chain opened no screen", next)
        val screen = open(next!!)
        assertEquals("com.zalrotia.grapes.usermodule.mvvm.ui.LoginActivity", screen.javaClass.name)
    }
}
