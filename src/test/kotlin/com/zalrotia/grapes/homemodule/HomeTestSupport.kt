package com.zalrotia.grapes.homemodule

import com.zalrotia.grapes.testing.ServerTest
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.zalrotia.grapes.homemodule.mvvm.ui.activitys.HomeActivity
import com.zalrotia.grapes.testing.Screens.nextStartedActivity
import com.zalrotia.grapes.testing.Screens.open
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull

/** The home tests' ground: the stand-in server, a fresh router, and the home screen's start. */
abstract class HomeServerTest : ServerTest() {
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

    /**
     * Logs the demo account in as a school's user: homework, class feedback and offline packs are
     * for the users the server gives OFFLINE_MODE (id 3).
     */
    fun schoolEdition() {
        login()
        val now = System.currentTimeMillis()
        server.db.getAsJsonArray("permissions").add(Gson().toJsonTree(
                mapOf("id" to 3, "start" to now - 86_400_000L, "end" to now + 30 * 86_400_000L, "userId" to 1001, "isTrying" to false)))
    }

    /** Runs the main looper until [check] holds (up to 30 s). */
    fun waitFor(what: String, check: () -> Boolean) {
        com.zalrotia.grapes.usermodule.waitFor(what) { true.takeIf { check() } }
    }
}
