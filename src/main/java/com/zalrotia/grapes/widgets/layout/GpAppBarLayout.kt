/*
 * An AppBarLayout open for subclassing, with the two constructors used in code and by layout
 * inflation.
 */
package com.zalrotia.grapes.widgets.layout

import android.content.Context
import android.support.design.widget.AppBarLayout
import android.util.AttributeSet

open class GpAppBarLayout : AppBarLayout {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
}
