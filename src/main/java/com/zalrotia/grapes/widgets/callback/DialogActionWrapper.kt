package com.zalrotia.grapes.widgets.callback

/** The home module's name for widgets.dialog.DialogActionWrapper: the same callback. */
fun DialogActionWrapper(onConfirmed: (Boolean) -> Unit = {}, onCanceled: (Boolean) -> Unit = {}) =
        com.zalrotia.grapes.widgets.dialog.DialogActionWrapper(onConfirmed, onCanceled)
