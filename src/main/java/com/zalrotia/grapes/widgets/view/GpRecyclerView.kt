/*
 * An open RecyclerView subclass whose constructors forward their arguments unchanged; unlike the
 * sibling widgets, it requires a non-null Context.
 */
package com.zalrotia.grapes.widgets.view

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet

open class GpRecyclerView : RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
