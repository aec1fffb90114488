/*
 * Tests the home screen's shell against the test server from HomeServerTest. serverVersions writes
 * the server's minSupportVersion answer. updateDialog waits for the view model's minSupportVersion
 * value, drains the main looper and returns the ConfirmDialog that is showing, if any. The tests
 * move the forced and suggested versions above or onto the build's version and check the dialog's
 * texts, whether it can be cancelled, and what its buttons do. Two more cover the double back
 * press to leave and a missing dbVersion that must not crash.
 */
package com.zalrotia.grapes.homemodule

import android.view.View
import android.widget.TextView
import com.google.gson.JsonParser
import com.zalrotia.grapes.homemodule.mvvm.ui.activitys.HomeActivity
import com.zalrotia.grapes.widgets.view.ConfirmDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.plugins.RxJavaPlugins
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import com.zalrotia.grapes.widgets.R as WidgetsR

/**
 * The home shell: the update dialog that grape/getAndroidVersionSupport.htm asks for (this build is
 * version 5), leaving with two presses of back, and a database-version check that fails without
 * a crash.
 */
@RunWith(RobolectricTestRunner::class)
class HomeShellTest : HomeServerTest() {

    /**
     * JsonObject.add replaces any earlier "minSupportVersion" entry with these two version numbers
     * and their texts.
     */
    private fun serverVersions(force: Int, suggest: Int) = server.db.add("minSupportVersion", JsonParser().parse(
            """{"forceMinVersion": $force, "forceMinVersionDesc": "必须更新", "suggestMinVersion": $suggest, "suggestMinVersionDesc": "建议更新"}"""))

    /** The update dialog on [home], once the server's answer is in. */
    private fun updateDialog(home: HomeActivity): ConfirmDialog? {
        // The dialog depends on this value, so the test waits until it is set.
        waitFor("the version answer") { home.vm.minSupportVersion().value != null }
        // Runs whatever was posted after the value arrived, so the dialog is shown before the list
        // is read.
        ShadowLooper.idleMainLooper()
        // Dialogs shown earlier in the test stay in the shown list; only one still showing counts,
        // which matters when home is opened a second time.
        return ShadowDialog.getShownDialogs().filterIsInstance<ConfirmDialog>().lastOrNull { it.isShowing }
    }

    /** The dialog's message and the buttons it shows. */
    private fun texts(dialog: ConfirmDialog) = listOf(WidgetsR.id.desc, WidgetsR.id.confirm, WidgetsR.id.cancel)
            .map { dialog.findViewById<TextView>(it) }.filter { it.visibility == View.VISIBLE }.map { it.text.toString() }

    @Test
    fun belowTheForcedVersionTheUpdateCannotBeRefused() {
        login()
        // A forced version of 6 lies above the build's version, so the forced branch is taken.
        serverVersions(force = 6, suggest = 6)
        val home = openHome()
        val dialog = updateDialog(home)!!
        assertEquals(listOf("必须更新", "前往应用市场更新"), texts(dialog))
        // Not cancelable, so back cannot dismiss a forced update.
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.findViewById<View>(WidgetsR.id.confirm).performClick()
        // Confirming leaves home.
        assertTrue(home.isFinishing)
    }

    @Test
    fun aSuggestedUpdateOnceDeclinedIsNotAskedAgain() {
        login()
        // The forced version of 1 is below the build and the suggested 6 is above it, so the
        // suggested branch is taken.
        serverVersions(force = 1, suggest = 6)
        val dialog = updateDialog(openHome())!!
        assertEquals(listOf("建议更新", "去更新", "不不不"), texts(dialog))
        assertTrue(shadowOf(dialog).isCancelable)
        dialog.findViewById<View>(WidgetsR.id.cancel).performClick()
        // After declining, a newly opened home shows no dialog.
        assertNull(updateDialog(openHome()))
    }

    @Test
    fun atTheSupportedVersionNoDialogAndBackTwiceLeaves() {
        login()
        // Both versions equal the build's, so equality counts as supported and no dialog appears.
        serverVersions(force = 5, suggest = 5)
        val home = openHome()
        assertNull(updateDialog(home))
        home.onBackPressed()
        // The first back press only shows the toast.
        assertFalse(home.isFinishing)
        assertEquals("再按一下退出", ShadowToast.getTextOfLatestToast())
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun aFailedDatabaseVersionCheckIsNoCrash() {
        val unhandled = ArrayList<Throwable>()
        // Counts only OnErrorNotImplementedException, which RxJava raises when an error reaches a
        // subscriber with no error callback.
        RxJavaPlugins.setErrorHandler { if (it is OnErrorNotImplementedException) unhandled += it }
        try {
            login()
            // The server's answer then lacks the database version, so the check fails.
            server.db.remove("dbVersion")
            val home = openHome()
            updateDialog(home) // asked for together with the database version
            // Gives the background check time to fail before the handler is read.
            Thread.sleep(1000)
            assertEquals(emptyList<Throwable>(), unhandled)
        } finally {
            // In finally, so the handler is removed even when an assertion fails.
            RxJavaPlugins.reset()
        }
    }
}
