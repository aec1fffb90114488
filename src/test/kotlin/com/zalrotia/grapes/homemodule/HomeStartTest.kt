package com.zalrotia.grapes.homemodule

import android.app.Activity
import android.view.View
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
import org.robolectric.shadows.ShadowLooper
import com.zalrotia.grapes.testing.RouterReset
import com.zalrotia.grapes.testing.Screens.nextStartedActivity
import com.zalrotia.grapes.testing.Screens.open
import com.zalrotia.grapes.testing.Screens.report
import server.GrapesServer
import com.alibaba.android.arouter.launcher.ARouter
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.usermodule.arouter.UserApiImpl
import com.zalrotia.grapes.usermodule.constants.PreferenceKey

/**
 * A user who is logged in (the demo account, with the stand-in server's token) and has chosen a
 * grade and a book starts at the launcher and lands on HomeActivity, which sets up.
 */
@RunWith(RobolectricTestRunner::class)
class HomeStartTest {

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
    fun launcherLeadsAUserWithGradeAndBookHome() {
        // Stored as the app stores them: login (token, student id), then the grade and the book.
        val userApi = ARouter.getInstance().navigation(UserApi::class.java) as UserApiImpl
        val info = userApi.commonService.login("13800000000", "123456").blockingFirst().data
        userApi.userPreference.setBool(PreferenceKey.BOOL_IS_LOGIN, true)
        userApi.userPreference.setString(PreferenceKey.STR_TOKEN, info.token!!)
        userApi.userPreference.setLong(PreferenceKey.LONG_STUDENT_ID, info.studentId!!)
        ARouter.getInstance().navigation(GradeApi::class.java).setGradeId(info.gradeId!!.toInt())
        userApi.userPreference.setLong(PreferenceKey.LONG_BOOK_ID, info.bookId!!)

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        report(splash)
        val next = nextStartedActivity()
        assertNotNull("the splash chain opened no screen", next)
        val screen = open(next!!)
        assertEquals("com.zalrotia.grapes.homemodule.mvvm.ui.activitys.HomeActivity", screen.javaClass.name)
    }
}
