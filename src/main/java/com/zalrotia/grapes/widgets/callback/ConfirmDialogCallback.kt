package com.zalrotia.grapes.widgets.callback

import com.zalrotia.grapes.widgets.view.ConfirmDialog

/** ConfirmDialog's two buttons; each gets the dialog and the states of its three checkboxes. */
interface ConfirmDialogCallback {
    fun onConfirm(dialog: ConfirmDialog, checkbox: Boolean, checkbox2: Boolean, checkbox3: Boolean)
    fun onCancel(dialog: ConfirmDialog, checkbox: Boolean, checkbox2: Boolean, checkbox3: Boolean)
}
