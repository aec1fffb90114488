package com.zalrotia.grapes.widgets.view

import android.content.Context
import android.util.AttributeSet

/** A small marker label on a list row (its look comes from the layout). */
class GpBadgeTextView : GpTextView {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
