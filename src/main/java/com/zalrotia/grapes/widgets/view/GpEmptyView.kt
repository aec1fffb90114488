/*
 * Lays out an image, a title and a subtitle in a vertical, centred column on the foreground
 * colour. The values come either from the layout's styled attributes or from the code constructor,
 * and both paths end in one call to show. The setters later change a single part without
 * rebuilding the column.
 */
package com.zalrotia.grapes.widgets.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import com.zalrotia.grapes.widgets.R
import com.zalrotia.grapes.widgets.util.ColorResolver
import com.zalrotia.grapes.widgets.layout.GpLinearLayout

/** What a screen shows in place of missing content: a picture, a title and a subtitle. */
class GpEmptyView : GpLinearLayout {
    private val img = GpImageView(context)
    private val title = GpTextView(context)
    private val subtitle = GpTextView(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        val a = getContext().obtainStyledAttributes(attrs, R.styleable.GpEmptyView)
        // A missing image attribute reads as 0, which show takes as no image, leaving the image
        // view empty.
        show(a.getResourceId(R.styleable.GpEmptyView_gp_empty_img, 0),
                a.getString(R.styleable.GpEmptyView_gp_empty_title), a.getString(R.styleable.GpEmptyView_gp_empty_subtitle))
        a.recycle()
    }

    constructor(context: Context?, imgRes: Int, title: String?, subtitle: String?) : super(context) {
        show(imgRes, title, subtitle)
    }

    fun setImg(imgRes: Int) = img.setImageResource(imgRes)

    fun setTv1(text: String?) {
        title.text = text
    }

    fun setTv2(text: String?) {
        subtitle.text = text
    }

    /**
     * Adds the three children, so it must run once per instance; a second call would try to add
     * views that already have this parent.
     */
    private fun show(imgRes: Int, titleText: String?, subtitleText: String?) {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        setBackgroundResource(R.color.normal_foreground_color)
        if (imgRes != 0) setImg(imgRes)
        setTv1(titleText)
        title.setTextColor(ColorResolver.getColor(context, R.color.normal_text_color))
        setTv2(subtitleText)
        subtitle.setTextColor(ColorResolver.getColor(context, R.color.normal_sub_text_color))
        addView(img, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(title, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(subtitle, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
}
