/*
 * Gives GpTextView a fixed section-title look: 16sp, bold, in the normal text colour.
 */
package com.zalrotia.grapes.widgets.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import com.zalrotia.grapes.widgets.R
import com.zalrotia.grapes.widgets.util.ColorResolver

/** A section title in a list: larger, bold, in the main text colour. */
class GpTitleTextView : GpTextView {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Runs after whichever constructor's super call, so these settings override any size, style or
     * colour from the layout; setTypeface keeps the current family and only adds bold.
     */
    init {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        setTypeface(typeface, Typeface.BOLD)
        setTextColor(ColorResolver.getColor(context, R.color.normal_text_color))
    }
}
