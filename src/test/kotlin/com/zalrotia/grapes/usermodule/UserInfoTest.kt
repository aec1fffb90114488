/*
 * Drives the user info screen against the test server that ServerTest provides, after login() has
 * stored a session. The flow is home screen, then user info (filled from the server and the
 * preferences), then the nickname screen, whose result is handed back by hand, then logout, which
 * sends home a new intent that leads to the login screen. Robolectric starts no activity by
 * itself, so each start is caught from the application's queue by started() and, where needed,
 * built explicitly. The second test checks that a blank nickname reaches the server neither by the
 * button nor by the keyboard's Done action.
 */
package com.zalrotia.grapes.usermodule

import com.zalrotia.grapes.testing.ServerTest
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.zalrotia.grapes.homemodule.mvvm.ui.activitys.HomeActivity
import com.zalrotia.grapes.testing.Screens.open
import com.zalrotia.grapes.testing.Screens.report
import com.zalrotia.grapes.usermodule.mvvm.ui.LoginActivity
import com.zalrotia.grapes.usermodule.mvvm.ui.ModifyNicknameActivity
import com.zalrotia.grapes.usermodule.mvvm.ui.UserInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import android.view.inputmethod.EditorInfo
import android.widget.EditText

/**
 * The demo account on the user info screen: what the server and the preferences hold, a new
 * nickname, and logout back to the login screen.
 */
@RunWith(RobolectricTestRunner::class)
class UserInfoTest : ServerTest() {
    /** The next screen the app starts with this class, passing over others (home opens its own). */
    private fun started(name: String) = waitFor(name) {
        // nextStartedActivity removes the intent from the queue, so starts of other classes are
        // consumed and skipped while waitFor keeps polling.
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.component?.className == name }
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun `user info shows the account, the nickname changes on the server and logout returns to login`() {
        // Logged in as the app stores it: token and student id; grade and book chosen.
        val userApi = login()
        // Home is kept so that logout's intent can be delivered to it later.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()

        val screen = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        // Nickname and mobile come from the server, grade and book from the preferences.
        waitFor("user info") { screen.takeIf { it.text(R.id.userInfoNickname) == "小葡萄" && it.text(R.id.userInfoBook).isNotEmpty() } }
        report(screen)
        assertEquals("13800000000", screen.text(R.id.userInfoMobile))
        assertEquals("七年级上", screen.text(R.id.userInfoGrade))
        assertEquals("人教版初中英语", screen.text(R.id.userInfoBook))

        // Tapping the nickname row starts the nickname screen, and its intent is caught on the
        // next line.
        screen.findViewById<View>(R.id.userInfoNickname).performClick()
        val ask = started(ModifyNicknameActivity::class.java.name)
        val modify = open(ask)
        modify.findViewById<TextView>(R.id.nicknameEt).text = "大葡萄"
        // The button is enabled only for non-blank text.
        modify.findViewById<View>(R.id.confirm).also { assertTrue(it.isEnabled) }.performClick()
        // The screen finishes only after the save is done.
        waitFor("nickname saved") { modify.takeIf { it.isFinishing } }
        // Reads the account straight from the server with the current token, so this checks what
        // was stored rather than what is shown.
        assertEquals("大葡萄", userApi.commonService.getUserInfo(userApi.getToken()).blockingFirst().data.nickname)
        // Robolectric does not pass results between activities, so the nickname screen's result
        // code and intent are fed to user info as the answer to ask.
        shadowOf(screen).receiveResult(ask, shadowOf(modify).resultCode, shadowOf(modify).resultIntent)
        waitFor("new nickname shown") { screen.takeIf { it.text(R.id.userInfoNickname) == "大葡萄" } }
        // User info in turn marks its own result, so the screen that opened it knows the nickname
        // changed.
        assertTrue(shadowOf(screen).resultIntent.getBooleanExtra("nicknameUpdated", false))

        screen.findViewById<View>(R.id.userInfoLogout).performClick()
        // Logout opens home rather than the login screen.
        val back = started(HomeActivity::class.java.name)
        assertFalse(userApi.isLogin())
        assertEquals("", userApi.getToken())
        assertTrue(screen.isFinishing)
        // Hands that intent to the existing home activity, as Android would for a running
        // instance; home then opens login and finishes.
        home.newIntent(back)
        started(LoginActivity::class.java.name)
        assertTrue(home.get().isFinishing)
    }

    @Test
    fun `a blank nickname is sent neither by the button nor by Done`() {
        login()
        val modify = Robolectric.buildActivity(ModifyNicknameActivity::class.java).setup().get()
        val field = modify.findViewById<EditText>(R.id.nicknameEt)
        // Whitespace only, so the nickname is blank once trimmed.
        field.setText("   ")
        assertFalse(modify.findViewById<View>(R.id.confirm).isEnabled)
        // Done is a second way to submit, and it must be refused too.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // About two seconds of looper runs, with no condition to wait for, giving any wrongly sent
        // request time to arrive.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(100) }
        assertFalse(modify.isFinishing)
        // account returns a copy read under the server's db lock, so the stored nickname is still
        // the original.
        assertEquals("小葡萄", server.account("13800000000")!!.get("nickname").asString)
    }
}
