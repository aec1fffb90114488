/*
 * Tests UserUtil.getUserPermission with fakes only. The inputs are a logged-in in-memory
 * preference store for student 7 and a cache fake that returns its first argument. There is also a
 * network helper that always reports online. The CommonService fake answers getCurrentTime with a
 * given server time and getUserPermissions with a given list. permission() builds a fresh server
 * fake on each call, so every case sets its own server time and list. Rx runs on the calling
 * thread, so blockingGet returns the result directly.
 */
package com.zalrotia.grapes.usermodule

import com.zalrotia.grapes.netcp._apis_.BaseBean
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule._apis_.permission.PermissionType
import com.zalrotia.grapes.usermodule._apis_.permission.UserPermission
import com.zalrotia.grapes.usermodule.api.CommonCache
import com.zalrotia.grapes.usermodule.api.CommonService
import com.zalrotia.grapes.usermodule.grade.UserUtil
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A permission counts only when the local clock is within 30 minutes of the server's, and only the
 * server's entry for this permission and this student.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PermissionClockRuleTest {
    private val day = 24 * 3600 * 1000L
    private val studentId = 7L
    private val online = fake<NetStatusHelper> { _, _ -> true }
    private val cache = fake<CommonCache> { _, args -> args[0] }

    @Before
    fun setUp() = rxOnCallingThread()

    @After
    fun tearDown() = rxReset()

    /**
     * Any call other than these two fails the test.
     */
    private fun server(serverTime: Long, permissions: List<UserPermission>) = fake<CommonService> { name, _ ->
        when (name) {
            "getCurrentTime" -> Single.just(BaseBean(true, "", serverTime))
            "getUserPermissions" -> Single.just(BaseBean(true, "", permissions))
            else -> throw AssertionError(name)
        }
    }

    private fun loggedIn() = MemoryUserPreference().apply {
        setBool("usermodule_is_login", true)
        setString("usermodule_token", "tk")
        setLong("usermodule_student_id", studentId)
    }

    /**
     * The last two arguments are the same in every test; only the server time and the list vary.
     */
    private fun permission(serverTime: Long, list: List<UserPermission>) =
        UserUtil.getUserPermission(loggedIn(), server(serverTime, list), cache, online, true, PermissionType.USE_PIC.id)

    @Test
    fun `a permission the server lists for this student is in force while the clocks agree`() {
        val now = System.currentTimeMillis()
        val listed = UserPermission(PermissionType.USE_PIC.id, now - day, now + 3 * day, studentId)

        // A server time 5 minutes behind the local clock lies inside the 30-minute window, so the
        // listed entry counts.
        val got = permission(now - 5 * 60 * 1000L, listOf(listed)).blockingGet()

        assertTrue(got.isEnable)
        // The end is passed through as listed: 3 days after now.
        assertEquals(3 * day, got.end - now)
    }

    @Test
    fun `a local clock 30 minutes off the server's gives no permission`() {
        val now = System.currentTimeMillis()
        val listed = UserPermission(PermissionType.USE_PIC.id, now - day, now + 3 * day, studentId)

        // 31 minutes off lies outside the window; materialize turns the error into a value, so the
        // test can check it without blockingGet throwing.
        val result = permission(now - 31 * 60 * 1000L, listOf(listed)).materialize().blockingGet()

        assertTrue(result.isOnError)
    }

    @Test
    fun `another student's entry or an expired one does not count`() {
        val now = System.currentTimeMillis()
        // Same type and a current period, but for student 8 instead of 7.
        val others = UserPermission(PermissionType.USE_PIC.id, now - day, now + 3 * day, studentId + 1)
        assertFalse(permission(now, listOf(others)).blockingGet().isEnable)

        // A period that ended one day before now.
        val expired = UserPermission(PermissionType.USE_PIC.id, now - 9 * day, now - day, studentId)
        assertFalse(permission(now, listOf(expired)).blockingGet().isEnable)
    }
}
