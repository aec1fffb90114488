/*
 * A NestedScrollView open for subclassing. It has three pass-through constructors, all of which
 * take a non-null Context.
 */
package com.zalrotia.grapes.widgets.layout

import android.content.Context
import android.support.v4.widget.NestedScrollView
import android.util.AttributeSet

open class GpScrollView : NestedScrollView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
