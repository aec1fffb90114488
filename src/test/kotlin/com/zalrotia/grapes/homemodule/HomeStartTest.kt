package com.zalrotia.grapes.homemodule

import org.junit.Assert.assertEquals
import com.zalrotia.grapes.testing.ServerTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.zalrotia.grapes.testing.Screens.launch

/**
 * A user who is logged in (the demo account, with the stand-in server's token) and has chosen a
 * grade and a book starts at the launcher and lands on HomeActivity, which sets up.
 */
@RunWith(RobolectricTestRunner::class)
class HomeStartTest : ServerTest() {
    @Test
    fun launcherLeadsAUserWithGradeAndBookHome() {
        login() // as the app stores them: login (token, student id), then the grade and the book
        assertEquals("com.zalrotia.grapes.homemodule.mvvm.ui.activitys.HomeActivity", launch().javaClass.name)
    }
}
