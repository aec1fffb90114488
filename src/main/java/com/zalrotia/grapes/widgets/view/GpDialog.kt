package com.zalrotia.grapes.widgets.view

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.zalrotia.grapes.widgets.R

/** A dialog around a view its caller built. */
class GpDialog(context: Context, view: View) : Dialog(context, R.style.GpDialog) {
    init {
        // The same view may come back for a new dialog; it leaves the old one first.
        (view.parent as? ViewGroup)?.removeView(view)
        setContentView(view)
    }
}
