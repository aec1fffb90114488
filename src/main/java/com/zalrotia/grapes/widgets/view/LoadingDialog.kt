package com.zalrotia.grapes.widgets.view

import android.app.ProgressDialog
import android.content.Context

/** A spinner with a message, shown while the screen waits (GpLoadingDialog is the same class). */
class LoadingDialog(context: Context, message: CharSequence) : ProgressDialog(context) {
    init {
        setMessage(message)
        setCanceledOnTouchOutside(false)
    }
}
