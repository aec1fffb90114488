/*
 * Builds a vertical, centred, clickable tile of two text views, with the title stacked above the
 * subtitle because they are added in that order. Both texts come from the layout's styled
 * attributes at construction. The title and subtitle properties read and write the child views
 * directly, so they can replace either text later.
 */
package com.zalrotia.grapes.widgets.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import com.zalrotia.grapes.widgets.R
import com.zalrotia.grapes.widgets.util.ColorResolver
import com.zalrotia.grapes.widgets.layout.GpLinearLayout

/** A tile of a desktop screen: a title over a subtitle, both set in the layout or by code. */
class GpDesktopItemView : GpLinearLayout {
    private val titleView = GpTextView(context)
    private val subtitleView = GpTextView(context)

    var title: CharSequence?
        get() = titleView.text
        set(value) { titleView.text = value }
    var subtitle: CharSequence?
        get() = subtitleView.text
        set(value) { subtitleView.text = value }

    /**
     * Passes null attributes, so the styled lookup below finds nothing and both texts start empty.
     */
    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        isClickable = true
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        titleView.setTextColor(ColorResolver.getColor(getContext(), R.color.normal_text_color))
        subtitleView.setTextColor(ColorResolver.getColor(getContext(), R.color.normal_sub_text_color))
        addView(titleView, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // The TypedArray is read only after both children are added, since the property setters
        // write into them, and it must be recycled once read.
        val a = getContext().obtainStyledAttributes(attrs, R.styleable.GpDesktopItemView)
        title = a.getString(R.styleable.GpDesktopItemView_gp_desktop_title)
        subtitle = a.getString(R.styleable.GpDesktopItemView_gp_desktop_subtitle)
        a.recycle()
    }
}
