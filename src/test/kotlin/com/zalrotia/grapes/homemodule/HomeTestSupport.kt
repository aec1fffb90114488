package com.zalrotia.grapes.homemodule

import com.zalrotia.grapes.testing.ServerTest
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.zalrotia.grapes.homemodule.mvvm.ui.activitys.HomeActivity
import com.zalrotia.grapes.testing.Screens.nextStartedActivity
import com.zalrotia.grapes.testing.Screens.open
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.usermodule.arouter.UserApiImpl
import com.zalrotia.grapes.usermodule.constants.PreferenceKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.fail
import org.robolectric.shadows.ShadowLooper

/** The home tests' ground: the stand-in server, a fresh router, and the demo account's login. */
abstract class HomeServerTest : ServerTest() {
    /** Logs the demo account in as the app stores a login; the grade and the book if asked. */
    fun login(grade: Boolean = true, book: Boolean = true): UserApiImpl {
        val userApi = ARouter.getInstance().navigation(UserApi::class.java) as UserApiImpl
        val info = userApi.commonService.login("13800000000", "123456").blockingFirst().data
        userApi.userPreference.setBool(PreferenceKey.BOOL_IS_LOGIN, true)
        userApi.userPreference.setString(PreferenceKey.STR_TOKEN, info.token!!)
        userApi.userPreference.setLong(PreferenceKey.LONG_STUDENT_ID, info.studentId!!)
        if (grade) ARouter.getInstance().navigation(GradeApi::class.java).setGradeId(info.gradeId!!.toInt())
        if (book) userApi.userPreference.setLong(PreferenceKey.LONG_BOOK_ID, info.bookId!!)
        return userApi
    }

    /** The next screen the app starts (waiting for it). */
    fun next(): Intent = nextStartedActivity().also { assertNotNull("no screen was started", it) }!!

    /** HomeActivity as the dispatcher opens it; its first act is the one-time free try of pictures. */
    fun openHome(): HomeActivity {
        ARouter.getInstance().build("/homemodule_arouter/HomeActivity").navigation()
        val home = open(next()) as HomeActivity
        val trial = next()
        assertEquals("com.zalrotia.grapes.usermodule.mvvm.ui.OpenPermissionActivity", trial.component!!.className)
        assertEquals(true, trial.getBooleanExtra("FREE_TRY", false))
        return home
    }

    fun waitFor(what: String, check: () -> Boolean) {
        repeat(300) {
            ShadowLooper.idleMainLooper()
            if (check()) return
            Thread.sleep(100)
        }
        fail("waited in vain for $what")
    }
}
