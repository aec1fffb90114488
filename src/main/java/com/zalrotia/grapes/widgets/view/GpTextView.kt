package com.zalrotia.grapes.widgets.view

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import com.mikepenz.iconics.utils.IconicsTypefaceSpan
import com.zalrotia.grapes.resource.iconfont.GpIconFontModule

/** The app's text view. Icon glyphs (GpIcons chars) in its text are drawn in the icon font. */
open class GpTextView : AppCompatTextView {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    // Runs from TextView's constructor too, so it reads no field of this class.
    override fun setText(text: CharSequence?, type: BufferType?) {
        val glyphs = GpIconFontModule.INSTANCE.characters.values
        val at = text?.indices?.filter { text[it] in glyphs }
        val typeface = if (at.isNullOrEmpty()) null else GpIconFontModule.INSTANCE.getTypeface(context)
        if (typeface == null) return super.setText(text, type)
        val styled = SpannableString(text)
        at!!.forEach { styled.setSpan(IconicsTypefaceSpan("sans-serif", typeface), it, it + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        super.setText(styled, type)
    }
}
