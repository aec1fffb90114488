/*
 * A horizontal ProgressBar whose maximum and both progress values are set together.
 */
package com.zalrotia.grapes.widgets.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** A horizontal bar with two progress values over one maximum. */
class GpTwoWayProgressBar @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
        ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {

    fun updateProgress(max: Int, progress: Int, secondaryProgress: Int) {
        // The maximum goes first because ProgressBar clamps progress to it: under an old max of
        // 10, a progress of 50 would read 10.
        this.max = max
        this.progress = progress
        this.secondaryProgress = secondaryProgress
    }
}
