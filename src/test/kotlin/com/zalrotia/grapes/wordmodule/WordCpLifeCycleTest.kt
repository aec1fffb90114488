package com.zalrotia.grapes.wordmodule

import android.app.Application
import com.zalrotia.grapes.router.init.RouterIniter
import com.zalrotia.grapes.testing.RouterReset
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The study reminder only notifies while the app is in the background; the word module learns that
 * from the router's app life calls.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WordCpLifeCycleTest {

    @After
    fun tearDown() {
        // reset() ends with ARouter.getInstance(), which throws once hasInit is cleared; the statics are reset by then
        runCatching { RouterReset.reset() }
    }

    @Test
    fun routerForegroundAndBackgroundReachTheWordModule() {
        val router = RouterIniter(RuntimeEnvironment.getApplication())
        router.onAppForegrounded()
        assertTrue(WordCpLifeCycle.isAppForeground())
        router.onAppBackgrounded()
        assertFalse(WordCpLifeCycle.isAppForeground())
    }
}
