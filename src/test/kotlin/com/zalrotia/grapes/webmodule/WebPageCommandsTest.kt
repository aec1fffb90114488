/*
 * Opens WebActivity the way callers do, through WebDispatcherImpl.openUrl with a result callback,
 * and then feeds URLs straight to the page's WebViewClient as if the page navigated to them. A
 * return of true means the client handled the URL as a command; false leaves the WebView to load
 * it. Every string the callback receives is collected in results, so each test can check whether
 * anything reached the caller and whether the page closed.
 */
package com.zalrotia.grapes.webmodule

import android.app.Application
import android.os.Looper
import android.webkit.WebView
import com.zalrotia.grapes.webmodule.ui.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

/**
 * The in-app web page opened through the WebDispatcher provider: a link that is no http(s) link is
 * a page command; a result command goes back to the caller only on success, then the page closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebPageCommandsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Everything openUrl's callback receives, in order.
     */
    private val results = mutableListOf<String>()

    /**
     * openUrl only queues a start intent; that intent is taken back out and used to build the
     * activity, which is returned with its WebView.
     */
    private fun openPage(): Pair<WebActivity, WebView> {
        WebDispatcherImpl().openUrl(app, "http://127.0.0.1/school.html") { results += it }
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        return activity to activity.findViewById(R.id.webView)
    }

    private fun command(webView: WebView, url: String): Boolean {
        // Calls the client directly, as the WebView would on navigation.
        val handled = shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, url)
        // Idling the main looper lets any finish or callback posted by the command run before the
        // caller checks.
        shadowOf(Looper.getMainLooper()).idle()
        return handled
    }

    @Test
    fun schoolResultGoesBackToTheCallerOnlyOnSuccess() {
        val (activity, webView) = openPage()
        // The page loads the URL it was opened with.
        assertEquals("http://127.0.0.1/school.html", shadowOf(webView).lastLoadedUrl)

        // An http link is left for the WebView to load.
        assertFalse(command(webView, "http://127.0.0.1/next.html"))
        // A school command with success=false is consumed, but nothing is reported and the page
        // stays open.
        assertTrue(command(webView, "grapes-web://school?success=false"))
        assertTrue(results.isEmpty())
        assertFalse(activity.isFinishing)

        assertTrue(command(webView, "grapes-web://school?success=true&id=7"))
        // The whole command URL reaches the caller unchanged, and only once.
        assertEquals(listOf("grapes-web://school?success=true&id=7"), results)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun closeAndMenuCommandsActOnThePage() {
        val (activity, webView) = openPage()
        // Neither the menu command nor the revenue_records command closes the page.
        command(webView, "grapes-web://menu?show=false")
        assertFalse(activity.isFinishing)
        command(webView, "grapes-web://revenue_records?recharge=false")
        assertFalse(activity.isFinishing)
        command(webView, "grapes-web://close")
        assertTrue(activity.isFinishing)
        // None of these commands calls the result callback.
        assertTrue(results.isEmpty())
    }
}
