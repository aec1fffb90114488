/*
 * Checks that the HTTP stack built by FileRepository works against a local GrapesServer. A client
 * from FileRepository sends the login form, and its JSON reply can be read with `success` and
 * `data`. The same request from a bare OkHttpClient gets HTTP 400. setUp initialises JaqSecurity
 * with the Robolectric Application and points the "grapes.server" system property at the server
 * before any client is built; tearDown stops the server and clears the property. The second test
 * drives the Retrofit CommonService from the same repository through login, a nickname change,
 * user info, permissions and a coin payment.
 */
package com.zalrotia.grapes.netcp

import android.app.Application
import com.zalrotia.grapes.common.constants2.JaqSecurity
import com.zalrotia.grapes.filecp.factory.FileManagerImpl
import com.zalrotia.grapes.netcp.repository.FileRepository
import com.zalrotia.grapes.usermodule.api.CommonService
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.GrapesServer

/** The app's network layer (FileRepository, its interceptors, a service interface) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetcpServerTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val server = GrapesServer().start()

    @Before
    fun setUp() {
        JaqSecurity.instance.initialize(app)
        System.setProperty("grapes.server", server.url)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("grapes.server")
    }

    /**
     * Builds a new POST on every call, so the same form can go through different clients; only the
     * password differs between calls.
     */
    private fun login(pwd: String) = Request.Builder().url("${server.url}/api/grape/login.htm")
        .post(FormBody.Builder().add("account", "13800000000").add("pwd", pwd).build()).build()

    @Test
    fun formsGoOutSealedAndRepliesComeBackOpen() {
        val client = FileRepository(FileManagerImpl(app)).getOkHttpClientBuilder().build()
        // The whole body is parsed as JSON; a null body fails the test at the !!.
        val json = JSONObject(client.newCall(login("123456")).execute().body()!!.string())
        assertTrue(json.getBoolean("success"))
        assertEquals(1001L, json.getJSONObject("data").getLong("studentId"))
        // A wrong password still gets a readable JSON reply, with success false rather than an
        // HTTP error status.
        assertFalse(JSONObject(client.newCall(login("654321")).execute().body()!!.string()).getBoolean("success"))
        // Without the app's interceptors the form goes out plain, and the server refuses it.
        assertEquals(400, OkHttpClient().newCall(login("123456")).execute().code())
    }

    @Test
    fun accountCallsGoThroughTheUserService() {
        val service = FileRepository(FileManagerImpl(app)).getRetrofitService(CommonService::class.java)
        // The token from login is passed explicitly to each later call; !! fails the test if the
        // login reply carries none.
        val token = service.login("13800000000", "123456").blockingFirst().data.token!!
        assertTrue(service.modifyNickname(token, "葡萄").blockingFirst().success)
        assertEquals("葡萄", service.getUserInfo(token).blockingFirst().data.nickname)
        // Unpaid: no permission, and coins do not suffice.
        assertTrue(service.getUserPermissions(token).blockingGet().data.isEmpty())
        assertFalse(service.payWithZmd(token, 41, 4).blockingFirst().success)
    }
}
