package com.zalrotia.grapes.testing

import com.alibaba.android.arouter.launcher.ARouter
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.usermodule.arouter.UserApiImpl
import com.zalrotia.grapes.usermodule.constants.PreferenceKey
import org.junit.After
import org.junit.Before
import server.GrapesServer

/** The ground of the tests that run the app against the stand-in server: the server, and a fresh router. */
abstract class ServerTest {
    lateinit var server: GrapesServer

    @Before
    fun startServer() {
        server = GrapesServer().start()
        System.setProperty("grapes.server", server.url)
        RouterReset.reset()
    }

    @After
    fun stopServer() {
        server.stop()
    }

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
}

/** A private field of an object that the app's graph made. */
inline fun <reified T> Any.field(name: String): T =
    javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this) as T
