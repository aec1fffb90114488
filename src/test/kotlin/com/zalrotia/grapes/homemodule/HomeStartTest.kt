package com.zalrotia.grapes.homemodule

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
 * A user who is logged in (the demo account, with the stand-in server's token) and has chosen a
 * grade and a book starts at the launcher and lands on HomeActivity, which sets up.
 */
@RunWith(RobolectricTestRunner::class)
class HomeStartTest : HomeServerTest() {
    @Test
    fun launcherLeadsAUserWithGradeAndBookHome() {
        login() // as the app stores them: login (token, student id), then the grade and the book

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        report(splash)
        val next = nextStartedActivity()
        assertNotNull("the splash chain opened no screen", next)
        val screen = open(next!!)
        assertEquals("com.zalrotia.grapes.homemodule.mvvm.ui.activitys.HomeActivity", screen.javaClass.name)
    }
}
