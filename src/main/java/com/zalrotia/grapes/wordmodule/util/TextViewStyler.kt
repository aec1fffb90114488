/*
 * Attaches a touch listener that, on finger lift, finds the English word under the touch, asks the
 * host word screen's view model for it and opens that screen's popup just below the view;
 * clearTextView removes the listener again. The word itself comes from wordAt.
 */
package com.zalrotia.grapes.wordmodule.util

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.zalrotia.grapes.wordmodule.mvvm.ui.activity.BaseScreenWordActivity

/**
 * 文本视图的点词取义与显示
 */
object TextViewStyler {

    /**
     * 点到 textView 中的英文单词时，在所在页面的弹窗中显示它的词义
     */
    @SuppressLint("ClickableViewAccessibility")
    fun applyAutoVoc(context: Context, textView: TextView) {
        // Only a BaseScreenWordActivity host gets a listener; any other context returns without
        // changing the view.
        val activity = context as? BaseScreenWordActivity<*> ?: return
        textView.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                val tv = v as TextView
                val word = wordAt(tv.text, tv.getOffsetForPosition(event.x, event.y))
                if (word.isNotEmpty()) {
                    activity.vm.getScreenClickedWord(word)
                    val location = IntArray(2)
                    tv.getLocationOnScreen(location)
                    activity.showPopupWindow(activity.initedPopupWindow, tv, 0, location[1] + tv.height)
                }
            }
            // Returning false leaves the touch unconsumed, so the view's own click and scroll
            // handling still runs.
            false
        }
    }

    /**
     * 复用的视图不再点词取义
     */
    fun clearTextView(context: Context, textView: TextView) {
        textView.setOnTouchListener(null)
    }

    fun setVisibility(visibility: Int, vararg views: View) {
        views.forEach { it.visibility = visibility }
    }

    /**
     * offset 处的英文单词（字母、撇号和连字符），不在单词上时为空
     */
    fun wordAt(text: CharSequence, offset: Int): String {
        // The left scan starts at the character before offset, so in "cat dog" offset 3 (the
        // space) still yields "cat", and offset equal to the length is allowed; a word touched at
        // neither side gives an empty string.
        if (offset < 0 || offset > text.length) return ""
        fun isWordChar(c: Char) = c in 'a'..'z' || c in 'A'..'Z' || c == '\'' || c == '-'
        var start = offset
        while (start > 0 && isWordChar(text[start - 1])) start--
        var end = offset
        while (end < text.length && isWordChar(text[end])) end++
        return text.subSequence(start, end).toString().trim('\'', '-')
    }
}
