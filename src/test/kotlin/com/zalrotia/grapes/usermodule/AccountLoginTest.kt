package com.zalrotia.grapes.usermodule

import com.zalrotia.grapes.testing.ServerTest
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.zalrotia.grapes.testing.Screens.launch
import com.zalrotia.grapes.testing.Screens.nextStartedActivity
import com.zalrotia.grapes.testing.Screens.open
import com.zalrotia.grapes.testing.Screens.report
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.usermodule.mvvm.ui.LoginActivity
import com.zalrotia.grapes.usermodule.mvvm.ui.LoginWithAccountActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * The account login as a user does it from the launcher: LoginActivity's "账号密码登录" opens the
 * account screen, the stand-in server's demo account is typed in and the login button pressed;
 * the right password goes in after the screen has turned.
 */
@RunWith(RobolectricTestRunner::class)
class AccountLoginTest : ServerTest() {
    // One test: each Application here makes WorkManager anew, and WorkManager keeps it in statics.
    @Test
    fun wrongPasswordIsRefusedThenAfterATurnOfTheScreenTheDemoAccountLogsInAndTheDispatcherOpensHome() {
        val controller = accountScreen()
        val screen = controller.get()
        val userApi = ARouter.getInstance().navigation(UserApi::class.java)
        login(screen, "13800000000", "654321")
        repeat(100) {
            ShadowLooper.idleMainLooper()
            if (ShadowToast.getTextOfLatestToast() != null) return@repeat
            Thread.sleep(100)
        }
        println("TOAST ${ShadowToast.getTextOfLatestToast()}")
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast())
        assertFalse(userApi.isLogin())
        assertFalse(screen.isFinishing)

        // The screen turns; the new one keeps the view model, which must still log in.
        val turned = controller.recreate().get()
        Thread.sleep(1100) // the login button takes one press a second
        login(turned, "13800000000", "123456")
        val next = nextStartedActivity()
        assertNotNull("login opened no screen", next)
        println("NEXT ${next!!.component!!.className}")
        assertTrue(userApi.isLogin())
        // The demo account has a grade (71) and a book (1001), so the dispatcher goes home.
        assertEquals("com.zalrotia.grapes.homemodule.mvvm.ui.activitys.HomeActivity", next.component!!.className)
        assertTrue("the account screen stays open", turned.isFinishing)
    }

    private fun accountScreen(): ActivityController<LoginWithAccountActivity> {
        val login = launch()
        assertEquals(LoginActivity::class.java, login.javaClass)
        login.findViewById<View>(R.id.accountLoginButton).performClick()
        val next = nextStartedActivity()
        assertEquals(LoginWithAccountActivity::class.java.name, next?.component?.className)
        return Robolectric.buildActivity(LoginWithAccountActivity::class.java, next).setup().also { report(it.get()) }
    }

    private fun login(screen: Activity, account: String, pwd: String) {
        screen.findViewById<TextView>(R.id.accountEt).text = account
        screen.findViewById<TextView>(R.id.pwdEt).text = pwd
        val button = screen.findViewById<View>(R.id.login)
        assertTrue(button.isEnabled)
        button.performClick()
    }
}
