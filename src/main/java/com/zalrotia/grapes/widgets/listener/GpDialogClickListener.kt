package com.zalrotia.grapes.widgets.listener

interface GpDialogClickListener {
    fun onClick(vararg params: Any?)

    fun onCancel() {}

    /** A dialog's confirm button with the value chosen in it, handed on to onClick. */
    fun onSure(vararg params: Any?) = onClick(*params)
}
