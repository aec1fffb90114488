/*
 * Checks that the URLs in CommonUrl and the reachability check of NetStatusHelperImpl follow the
 * "grapes.server" system property. Every listed URL must begin with the server's URL plus a slash.
 * isNetOk must be true while the server answers there, and false when nothing answers or the
 * active network has no capabilities. Each test sets the property itself and tearDown clears it,
 * so no test sees another's value.
 */
package com.zalrotia.grapes.netcp

import android.app.Application
import android.net.ConnectivityManager
import com.zalrotia.grapes.common.constants.CommonUrl
import com.zalrotia.grapes.netcp.connect.NetStatusHelperImpl
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.GrapesServer
import java.net.ServerSocket

/** One setting points the download hosts and the reachability probe at this machine. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerSettingTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val server = GrapesServer().start()

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("grapes.server")
    }

    @Test
    fun hostsAndProbeFollowTheSetting() {
        System.setProperty("grapes.server", server.url)
        listOf(CommonUrl.h5BaseUrl, CommonUrl.onlineVocWordUsBaseUrl, CommonUrl.onlinePicBaseUrl, CommonUrl.DOWNLOAD_BOOK_URL,
            CommonUrl.DB_PATCH_URL, CommonUrl.BOOK_IMG_URL, CommonUrl.EXAM_MOCK_MP3_URL_ZK, CommonUrl.avatarUrl)
            .forEach { assertTrue(it, it.startsWith(server.url + "/")) }
        assertTrue(NetStatusHelperImpl(app).isNetOk())

        // With nothing answering where the setting points, the network counts as unusable.
        System.setProperty("grapes.server", "http://127.0.0.1:" + ServerSocket(0).use { it.localPort })
        assertFalse(NetStatusHelperImpl(app).isNetOk())
    }

    @Test
    fun aNetworkGoneBeforeItsCapabilitiesAreReadCountsAsDown() {
        System.setProperty("grapes.server", server.url)
        val network = app.getSystemService(ConnectivityManager::class.java)
        // Null capabilities for the active network model a network that vanished before its
        // capabilities were read; isNetOk must answer false rather than throw.
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, null)
        assertFalse(NetStatusHelperImpl(app).isNetOk())
    }
}
