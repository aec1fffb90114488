/*
 * A hint dialog with an optional text, an optional image and a single cancel button, configured
 * through its Builder and built by build(). onCreate inflates dialog_hint, and setupDialog reads
 * the builder once to place the window, fill the text and image, and wire the dismissal. The
 * callback's onCancel is the only notification the caller receives.
 */
package com.zalrotia.grapes.widgets.view

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.support.v7.content.res.AppCompatResources
import android.view.Gravity
import android.view.View
import com.zalrotia.grapes.widgets.R
import com.zalrotia.grapes.widgets.listener.GpDialogClickListener
import kotlinx.android.synthetic.main.dialog_hint.*

class GpHintDialog(context: Context, val builder: Builder) : AlertDialog(context, R.style.GpDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_hint)

        setupDialog()
    }

    private fun setupDialog() {
        // Shift the dialog up from the vertical center
        val params = this.window?.attributes
        this.window?.setGravity(Gravity.CENTER_VERTICAL)
        // The y offset is measured from the gravity position, so with CENTER_VERTICAL a negative
        // value places the dialog above center.
        params?.y = -200
        this.window?.attributes = params

        // A blank desc leaves the text view as the layout sets it. Posting waits for layout so
        // that lineCount reflects the wrapped text.
        if (builder.desc.isNotBlank()) {
            dialogHintTv.visibility = View.VISIBLE
            dialogHintTv.text = builder.desc
            // Center a single line, left-align multi-line text
            dialogHintTv.post {
                if (dialogHintTv.lineCount <= 1) {
                    dialogHintTv.gravity = Gravity.CENTER_HORIZONTAL
                } else {
                    dialogHintTv.gravity = Gravity.LEFT
                }
            }
        }
        // 0 keeps the layout's own image. AppCompatResources lets vector drawables load on older
        // platforms.
        if (builder.img > 0) {
            val drawable = AppCompatResources.getDrawable(context, builder.img)
            dialogHintImg.setImageDrawable(drawable)
        }

        // The button only dismisses the dialog; the caller hears about it through the dismiss
        // listener below.
        dialogHintCancel.setOnClickListener {
            dismiss()
        }

        // Runs on every dismissal, the cancel button's included, so the callback hears it once.
        setOnDismissListener {
            builder.callback?.onCancel()
        }
    }

    // Its setters chain, and build() only constructs the dialog, which reads these fields when it
    // is first created.
    class Builder {
        internal var desc: String = ""
        internal var img: Int = 0
        internal var callback: GpDialogClickListener? = null

        fun withDesc(desc: String): Builder = this.apply { this.desc = desc }

        fun withImg(img: Int): Builder = this.apply { this.img = img }

        fun withCallback(callback: GpDialogClickListener) = this.apply { this.callback = callback }

        fun build(context: Context) = GpHintDialog(context, this)

    }
}
