/*
 * Follows a new user and an existing user through RegisterActivity, ChooseGradeActivity and
 * ChooseBookActivity against a local GrapesServer. The outcome is checked against the server's own
 * records. Verification codes are read from the server's codes table, so each test submits exactly
 * the code that was issued. Each screen is opened from the Intent that the previous one started,
 * so every step also checks which activity was chosen. ServerTest provides a fresh server and
 * router for each test.
 */
package com.zalrotia.grapes.usermodule

import com.zalrotia.grapes.testing.ServerTest
import android.app.Activity
import android.net.ConnectivityManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.zalrotia.grapes.homemodule._apis_.HomeDispatcher
import com.zalrotia.grapes.testing.Screens.nextStartedActivity
import com.zalrotia.grapes.testing.Screens.open
import com.zalrotia.grapes.testing.Screens.report
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.usermodule.arouter.UserApiImpl
import com.zalrotia.grapes.usermodule.constants.PreferenceKey
import com.zalrotia.grapes.usermodule.mvvm.ui.ChooseBookActivity
import com.zalrotia.grapes.usermodule.mvvm.ui.ChooseGradeActivity
import com.zalrotia.grapes.usermodule.mvvm.ui.LoginActivity
import com.zalrotia.grapes.usermodule.mvvm.ui.mobile.RegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * A new user: registers by a code the stand-in server issued, then picks a grade and a book and
 * reaches home, each step through the home dispatcher.
 */
@RunWith(RobolectricTestRunner::class)
class RegisterGradeBookTest : ServerTest() {
    private val userApi get() = ARouter.getInstance().navigation(com.zalrotia.grapes.usermodule._apis_.arouter.UserApi::class.java) as UserApiImpl


    /**
     * Null until the server has stored a code for that number, which waitFor polls for; the read
     * holds server.db's monitor.
     */
    private fun issuedCode(mobile: String) = synchronized(server.db) { server.db.getAsJsonObject("codes").get(mobile)?.asString }

    @Test
    fun `a wrong code is refused, the code the server sent registers and leads to the grade choice`() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.registerText).performClick()
        val ask = nextStartedActivity().also { assertEquals(RegisterActivity::class.java.name, it?.component?.className) }!!
        val screen = open(ask)
        val mobile = "13900000001"
        screen.findViewById<TextView>(R.id.accountEt).text = mobile
        screen.findViewById<View>(R.id.sendVerificationCode).performClick()
        val code = waitFor("code sent to $mobile") { issuedCode(mobile) }
        // Waits until the send button's text ends in " s", that is, until the countdown has
        // started after the send.
        waitFor("countdown") { (screen.findViewById<TextView>(R.id.sendVerificationCode).text as CharSequence).takeIf { it.endsWith(" s") } }

        // Picks a code that is sure to differ from the issued one: 222222 if the server issued
        // 111111, otherwise 111111.
        submit(screen, if (code == "111111") "222222" else "111111")
        assertEquals("验证码错误", waitFor("toast") { ShadowToast.getTextOfLatestToast() })
        assertFalse(userApi.isLogin())

        Thread.sleep(1100) // the next button takes one press a second
        submit(screen, code)
        val next = nextStartedActivity()
        assertEquals(ChooseGradeActivity::class.java.name, next?.component?.className)
        // The server's record for the new number; the app must have stored the same token and
        // studentId as this record.
        val account = server.account(mobile)!!
        assertTrue(userApi.isLogin())
        assertEquals(account.get("token").asString, userApi.getToken())
        assertEquals(account.get("studentId").asLong, userApi.getStudentId())
        assertTrue(screen.isFinishing)
        // Hands the register screen's result back to the login chooser by hand, since the two
        // activities were built separately; the chooser must then finish.
        shadowOf(login).receiveResult(ask, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        assertTrue("the login chooser closes", login.isFinishing)
    }

    @Test
    fun `an existing account logs in by code and the password sent is its new one`() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.phoneLoginButton).performClick()
        val screen = open(nextStartedActivity().also { assertEquals(RegisterActivity::class.java.name, it?.component?.className) }!!)
        val mobile = "13800000000"
        screen.findViewById<TextView>(R.id.accountEt).text = mobile
        screen.findViewById<View>(R.id.sendVerificationCode).performClick()
        // The submitted password is also the new password, which the normal login at the end of
        // this test must accept.
        submit(screen, waitFor("code sent to $mobile") { issuedCode(mobile) })
        // The demo account has its grade and book: home opens.
        assertEquals("com.zalrotia.grapes.homemodule.mvvm.ui.activitys.HomeActivity", nextStartedActivity()?.component?.className)
        assertEquals(server.account(mobile)!!.get("token").asString, userApi.getToken())
        assertTrue(userApi.commonService.login(mobile, "grape123").blockingFirst().success)
    }

    /**
     * Fills in the code and a fixed password, then presses next; the button must already be
     * enabled.
     */
    private fun submit(screen: Activity, code: String) {
        screen.findViewById<TextView>(R.id.verificationCodeEt).text = code
        screen.findViewById<TextView>(R.id.pwdEt).text = "grape123"
        screen.findViewById<View>(R.id.nextBtn).also { assertTrue(it.isEnabled) }.performClick()
    }

    @Test
    fun `a new account picks a grade and a book, the server keeps both and home opens`() {
        // A new account, logged in as the app stores it (RegisterActivity's own test covers that screen).
        val mobile = "13900000002"
        // Registers straight through CommonService, so the test begins with an account that has
        // neither a grade nor a book.
        userApi.commonService.sendVerificationCode(mobile).blockingFirst()
        val info = userApi.commonService.register(mobile, "grape123", issuedCode(mobile)!!).blockingFirst().data
        userApi.userPreference.setBool(PreferenceKey.BOOL_IS_LOGIN, true)
        userApi.userPreference.setString(PreferenceKey.STR_TOKEN, info.token!!)
        userApi.userPreference.setLong(PreferenceKey.LONG_STUDENT_ID, info.studentId!!)

        // With no grade stored yet, the dispatcher must lead to the grade choice.
        ARouter.getInstance().navigation(HomeDispatcher::class.java).toHome()
        val grades = open(nextStartedActivity().also { assertEquals(ChooseGradeActivity::class.java.name, it?.component?.className) }!!)
        grades.findViewById<View>(R.id.chooseJuniorBtn).performClick()
        // Row 1 of the junior list must give a grade id whose year part, id / 10, is 7.
        tapRow(grades.findViewById(R.id.chooseGradeRecyclerView), 1) // 六年级, 七年级, 八年级, 九年级
        val gradeId = ARouter.getInstance().navigation(GradeApi::class.java).getGradeId()
        assertEquals(7, gradeId / 10)

        val network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // The callback count before the book screen starts, to compare with the count after that
        // screen is destroyed.
        val callbacks = shadowOf(network).networkCallbacks.size
        val bookScreen = Robolectric.buildActivity(ChooseBookActivity::class.java,
            nextStartedActivity().also { assertEquals(ChooseBookActivity::class.java.name, it?.component?.className) }).setup()
        val books = bookScreen.get()
        report(books)
        val list = waitFor("book list") { books.findViewById<RecyclerView>(R.id.chooseBookRecyclerView).takeIf { it.adapter != null } }
        // The first book as the adapter holds it; tapping row 0 must store this id.
        val bookId = (list.adapter as com.zalrotia.grapes.usermodule.adapter.ChooseBookAdapter).data[0].id
        tapRow(list, 0)

        assertEquals("com.zalrotia.grapes.homemodule.mvvm.ui.activitys.HomeActivity", nextStartedActivity()?.component?.className)
        assertEquals(bookId, userApi.getBookId())
        assertTrue(books.isFinishing)
        // Takes the finished screen through the rest of its lifecycle, so that its onDestroy runs
        // before the callback count is checked.
        bookScreen.pause().stop().destroy()
        assertEquals("the closed book screen still listens to the network", callbacks, shadowOf(network).networkCallbacks.size)
        // Polls the server's account record until both the grade id and the book id match the
        // choices made.
        waitFor("grade and book on the server") {
            server.account(mobile)!!.takeIf { it.get("gradeId").asInt == gradeId && it.get("bookId").asLong == bookId }
        }
    }
}
