/*
 * Undoes a phrase popup when it is dismissed. It hides the activity's shared popup, replaces the
 * consumer's text with a plain string so the highlight spans are gone, then detaches itself from
 * the popup.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.process

import android.widget.PopupWindow
import com.zalrotia.grapes.wordmodule.mvvm.ui.activity.BaseScreenWordActivity

class PopupDismissListener(
    private val activity: BaseScreenWordActivity<*>,
    private val consumer: PhraseScreenCaptureConsumer
) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        activity.hidePopupWindow(activity.initedPopupWindow)
        val text = consumer.textView.text
        // Plain text drops the highlight spans
        val content = text.toString()
        consumer.textView.text = content

        activity.initedPopupWindow.setOnDismissListener(null)
    }
}
