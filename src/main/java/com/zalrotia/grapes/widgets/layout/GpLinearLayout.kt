/*
 * A LinearLayout open for subclassing. Its three constructors pass context, attributes and default
 * style straight through.
 */
package com.zalrotia.grapes.widgets.layout

import android.content.Context
import android.widget.LinearLayout
import android.util.AttributeSet

open class GpLinearLayout : LinearLayout {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
