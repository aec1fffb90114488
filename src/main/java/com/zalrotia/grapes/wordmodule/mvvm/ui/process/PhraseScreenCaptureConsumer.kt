/*
 * Reacts to any emitted value, but only when the fragment's activity is a BaseScreenWordActivity.
 * It asks that activity's view model to show the phrase for the word pair, highlights the whole
 * text of textView and opens the activity's shared popup under it. A PopupDismissListener given
 * this consumer is attached to that popup. It later reads textView, which is why textView is
 * public, to remove the highlight.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.process

import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.zalrotia.grapes.common.util.UiUtil
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWord
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordTranslation
import com.zalrotia.grapes.widgets.util.ColorResolver
import com.zalrotia.grapes.wordmodule.R
import com.zalrotia.grapes.wordmodule.mvvm.ui.activity.BaseScreenWordActivity
import com.zalrotia.grapes.wordmodule.mvvm.vm.activity.BaseScreenWordActivityVM
import io.reactivex.functions.Consumer

class PhraseScreenCaptureConsumer(
    private val fragment: BaseWordDetailFragment<*>,
    private val wordPair: Pair<TGpWord, TGpWordTranslation?>,
    val textView: TextView
) : Consumer<Any> {

    override fun accept(obj: Any) {
        if (fragment.getActivity() is BaseScreenWordActivity<*>) {
            val activity = fragment.getActivity() as BaseScreenWordActivity<*>
            val vm = activity.vm
            (vm as BaseScreenWordActivityVM).showScreenPhrase(wordPair.first, wordPair.second)
            val text = textView.text
            // Highlight the whole phrase while the popup is shown
            val content: Spannable = SpannableString(text)
            // Both spans run from 0 to the full length, and EXCLUSIVE_INCLUSIVE also stretches
            // them over any text appended at the end.
            content.setSpan(
                ForegroundColorSpan(
                    ColorResolver.resolveColor(
                        fragment.context!!, R.color.white_text_color
                    )
                ), 0, content.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            content.setSpan(
                BackgroundColorSpan(
                    ColorResolver.resolveColor(
                        fragment.context!!, R.color.app_main_color
                    )
                ), 0, content.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            textView.text = content
            // Attached before the popup is shown, so any dismissal restores the plain text.
            activity.initedPopupWindow.setOnDismissListener(PopupDismissListener(activity, this))
            val location = IntArray(2)
            textView.getLocationOnScreen(location)
            val rect = Rect()
            textView.getDrawingRect(rect)
            // Right edge of the view minus half the screen width, truncated toward zero: x 100,
            // width 300 and screen 1080 give -140.
            var offsetX: Int =
                (location[0] + rect.width() - (UiUtil.getScreenW() / 2.0F)).toInt()
            // Screen y of the view plus its drawing rect's bottom, which is its height plus its
            // vertical scroll.
            val offsetY: Int = location[1] + rect.bottom
            activity.showPopupWindow(activity.initedPopupWindow, textView, offsetX, offsetY)
        }
    }
}
