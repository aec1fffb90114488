package com.zalrotia.grapes.homemodule

import com.zalrotia.grapes.homemodule.mvvm.ui.activitys.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The dispatcher's middle branches, from the launcher: a logged-in user without a grade chooses
 * one, with a grade but no book chooses a book (no login and the full set: AppStartTest, HomeStartTest).
 */
@RunWith(RobolectricTestRunner::class)
class HomeDispatchTest : HomeServerTest() {

    private fun launch(): String {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        return next().component!!.className
    }

    @Test
    fun aUserWithoutAGradeChoosesOne() {
        login(grade = false, book = false)
        assertEquals("com.zalrotia.grapes.usermodule.mvvm.ui.ChooseGradeActivity", launch())
    }

    @Test
    fun aUserWithAGradeButNoBookChoosesABook() {
        login(grade = true, book = false)
        assertEquals("com.zalrotia.grapes.usermodule.mvvm.ui.ChooseBookActivity", launch())
    }
}
