/*
 * Builds ConfirmDialogs on a Robolectric activity, shows them and presses their buttons by view
 * id. The first test records each callback call with its checkbox flags and checks which optional
 * views show for the parts that were set. The second test passes DialogActionWrapper as the
 * callback and checks that each button hides the dialog and runs its own action, counted in two
 * variables.
 */
package com.zalrotia.grapes.widgets

import android.app.Activity
import android.app.Application
import android.view.View
import com.zalrotia.grapes.widgets.callback.ConfirmDialogCallback
import com.zalrotia.grapes.widgets.dialog.DialogActionWrapper
import com.zalrotia.grapes.widgets.view.ConfirmDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A ConfirmDialog tells its callback which button was pressed, with the checkbox states. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfirmDialogTest {
    /**
     * A real activity window to host the dialog.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun ConfirmDialog.click(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun confirmReportsTheCheckedBoxAndOnlyTheSetPartsShow() {
        val presses = mutableListOf<String>()
        // No title is set on this builder, while a checkbox message is.
        val dialog = ConfirmDialog.Builder()
                .withDesc("delete?")
                .withCheckBoxMessage("don't ask again")
                .withConfirmTxt("OK")
                .withCancelTxt("No")
                .withCallback(object : ConfirmDialogCallback {
                    override fun onConfirm(dialog: ConfirmDialog, checkbox: Boolean, checkbox2: Boolean, checkbox3: Boolean) {
                        // Only the first two checkbox flags are recorded; the third is ignored.
                        presses += "confirm $checkbox $checkbox2"
                    }

                    override fun onCancel(dialog: ConfirmDialog, checkbox: Boolean, checkbox2: Boolean, checkbox3: Boolean) {
                        presses += "cancel $checkbox"
                    }
                })
                .build(activity)
        dialog.show()

        // With no title given, the title view is hidden.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.title).visibility)
        // The checkbox shows because a message was set for it.
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.checkbox).visibility)
        // Cancel before ticking the box reports false.
        dialog.click(R.id.cancel)
        dialog.click(R.id.checkbox)
        // Confirm after one tick reports the first box as true and the second as false; the second
        // box had no message set.
        dialog.click(R.id.confirm)
        assertEquals(listOf("cancel false", "confirm true false"), presses)
    }

    @Test
    fun actionWrapperClosesTheDialogThenRunsTheButtonsAction() {
        // left counts cancel presses and right counts confirm presses.
        var left = 0
        var right = 0
        val dialog = ConfirmDialog.Builder()
                .withDesc("leave?")
                .withConfirmTxt("Stay")
                .withCancelTxt("Leave")
                .withCallback(DialogActionWrapper({ right++ }, { left++ }))
                .build(activity)
        dialog.show()

        dialog.click(R.id.cancel)
        assertFalse(dialog.isShowing)
        assertEquals(1 to 0, left to right)

        // The same dialog instance can be shown again after a button hid it.
        dialog.show()
        dialog.click(R.id.confirm)
        assertFalse(dialog.isShowing)
        assertEquals(1 to 1, left to right)
    }
}
