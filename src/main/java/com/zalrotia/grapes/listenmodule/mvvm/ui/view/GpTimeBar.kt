package com.zalrotia.grapes.listenmodule.mvvm.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.exoplayer2.ui.DefaultTimeBar

/**
 * The player's progress bar (exo_progress); while seeking is locked it ignores touches.
 */
class GpTimeBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : DefaultTimeBar(context, attrs) {
    private var canSeek = true

    fun setCanSeek(canSeek: Boolean) {
        this.canSeek = canSeek
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = canSeek && isEnabled && super.onTouchEvent(event)
}
