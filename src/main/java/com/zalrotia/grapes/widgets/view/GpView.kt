/*
 * An open View subclass whose three constructors forward their arguments unchanged to View and add
 * no behaviour of their own.
 */
package com.zalrotia.grapes.widgets.view

import android.content.Context
import android.view.View
import android.util.AttributeSet

open class GpView : View {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
