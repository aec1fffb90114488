package com.zalrotia.grapes.widgets.dialog

import com.zalrotia.grapes.widgets.callback.ConfirmDialogCallback
import com.zalrotia.grapes.widgets.view.ConfirmDialog

/**
 * A ConfirmDialogCallback from two lambdas: the right (confirm) and the left (cancel) button.
 * Either closes the dialog, then runs its lambda with the state of the first checkbox.
 */
class DialogActionWrapper(private val actionRight: (Boolean) -> Unit = {},
                          private val actionLeft: (Boolean) -> Unit = {}) : ConfirmDialogCallback {

    override fun onConfirm(dialog: ConfirmDialog, checkbox: Boolean, checkbox2: Boolean, checkbox3: Boolean) {
        dialog.dismiss()
        actionRight(checkbox)
    }

    override fun onCancel(dialog: ConfirmDialog, checkbox: Boolean, checkbox2: Boolean, checkbox3: Boolean) {
        dialog.dismiss()
        actionLeft(checkbox)
    }
}
