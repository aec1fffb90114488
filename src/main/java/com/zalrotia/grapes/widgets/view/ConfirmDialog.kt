/*
 * A confirm dialog configured entirely through its Builder, which collects the texts, checkbox
 * states, image, up to two radio buttons and the listeners; build() only constructs the dialog.
 * When the dialog is first created, onCreate inflates dialog_confirm and setupDialog reads the
 * builder once. It makes visible only the parts whose builder value is non-blank or positive, then
 * wires the two buttons to the callback and the radio group to the radio listener. Changes to the
 * builder after the dialog has been created are not picked up.
 */
package com.zalrotia.grapes.widgets.view

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.support.constraint.ConstraintSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.RadioGroup
import com.zalrotia.grapes.common.util.UiUtil
import com.zalrotia.grapes.widgets.R
import com.zalrotia.grapes.widgets.layout.GpConstraintLayout
import com.zalrotia.grapes.widgets.callback.ConfirmDialogCallback
import com.zalrotia.grapes.widgets.listener.GpRadioGroupListener
import com.jakewharton.rxbinding2.view.RxView

class ConfirmDialog(context: Context, val builder: Builder) : AlertDialog(context, R.style.GpDialog) {

  /**
   * Lazy, so the lookups run only after setContentView has inflated the layout. Pair i holds radio
   * button i and its hint text. There are exactly two pairs, which is why initRadio rejects more
   * than two radios.
   */
  private val radioArray by lazy {
    arrayOf(
    Pair(findViewById<GpRadioButton>(R.id.radioTv), findViewById<GpTextView>(R.id.radioHintTv)),
    Pair(findViewById<GpRadioButton>(R.id.radioTv2), findViewById<GpTextView>(R.id.radioHintTv2))
    )
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Must come before setupDialog, because every findViewById there reads this inflated layout.
    setContentView(R.layout.dialog_confirm)
    setupDialog()
  }

  private fun setupDialog() {

    // The width is 95% of the screen width (for example, 1080 px gives 1026 px), and the height
    // wraps the content. Assigning the attributes back to the window applies them.
    val attributes = window!!.attributes.apply {
      width = (UiUtil.getScreenW() * 0.95f).toInt()
      height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
    window?.attributes = attributes

    // A title that is empty or only whitespace leaves the view in its layout state; the same rule
    // applies to every text block below.
    if (builder.title.isNotBlank()) {
      findViewById<GpTextView>(R.id.title).apply {
        visibility = View.VISIBLE
        text = builder.title
      }
    }
    if (builder.desc.isNotBlank()) {
      val desc = findViewById<GpTextView>(R.id.desc)
      desc.apply {
        visibility = View.VISIBLE
        text = builder.desc
        // Posting waits until the text is laid out, so lineCount is known. A descGravity of 0
        // means automatic: a single line is centered and two or more lines are left-aligned. Any
        // other value is used as given.
        post {
          if (builder.descGravity == 0) {
            gravity = if (lineCount <= 1) Gravity.CENTER_HORIZONTAL else Gravity.LEFT
          } else {
            gravity = builder.descGravity
          }
        }
      }
    }
    // The default checked state of each checkbox is applied only when that checkbox's message is
    // shown.
    if (builder.checkBoxMessage.isNotBlank()) {
      findViewById<GpCheckbox>(R.id.checkbox).apply {
        visibility = View.VISIBLE
        text = builder.checkBoxMessage
        isChecked = builder.checkBoxDefaultChecked
      }
    }
    if (builder.checkBox2Message.isNotBlank()) {
      findViewById<GpCheckbox>(R.id.checkbox2).apply {
        visibility = View.VISIBLE
        text = builder.checkBox2Message
        isChecked = builder.checkBox2DefaultChecked
      }
    }
    if (builder.checkBox3Message.isNotBlank()) {
      findViewById<GpCheckbox>(R.id.checkbox3).apply {
        visibility = View.VISIBLE
        text = builder.checkBox3Message
        isChecked = builder.checkBox3DefaultChecked
      }
    }
    if (builder.cancelTxt.isNotBlank()) {
      findViewById<GpButton>(R.id.cancel).apply {
        visibility = View.VISIBLE
        text = builder.cancelTxt
      }
    }
    if (builder.confirmTxt.isNotBlank()) {
      findViewById<GpButton>(R.id.confirm).apply {
        visibility = View.VISIBLE
        text = builder.confirmTxt
      }
    }
    // With neither button shown, the divider becomes INVISIBLE, so it still takes up its space,
    // unlike GONE.
    if (findViewById<GpButton>(R.id.cancel).visibility != View.VISIBLE && findViewById<GpButton>(R.id.confirm).visibility != View.VISIBLE) {
      findViewById<View>(R.id.divide).apply {
        visibility = View.INVISIBLE
      }
    }

    // The default img of 0 shows no image; any positive drawable id is shown.
    if (builder.img > 0) {
      findViewById<GpImageView>(R.id.img).apply {
        setImageResource(builder.img)
        visibility = View.VISIBLE
      }
    }

    initRadio()

    // With no callback, this code attaches no click handling to the buttons. Each click reads the
    // current state of all three checkboxes, including ones that were never made visible.
    if (null != builder.callback) {
      RxView.clicks(findViewById<GpButton>(R.id.confirm)).subscribe {
        builder.callback!!.onConfirm(this@ConfirmDialog, findViewById<GpCheckbox>(R.id.checkbox).isChecked, findViewById<GpCheckbox>(R.id.checkbox2).isChecked, findViewById<GpCheckbox>(R.id.checkbox3).isChecked)
      }
      RxView.clicks(findViewById<GpButton>(R.id.cancel)).subscribe {
        builder.callback!!.onCancel(this@ConfirmDialog, findViewById<GpCheckbox>(R.id.checkbox).isChecked, findViewById<GpCheckbox>(R.id.checkbox2).isChecked, findViewById<GpCheckbox>(R.id.checkbox3).isChecked)
      }
    }

    // Both cancel flags default to true. The cancel listener hears back-press and outside-touch
    // cancels, while the two buttons report through the callback instead.
    setCancelable(builder.cancelable)
    setCanceledOnTouchOutside(builder.canceledOnTouchOutside)
    if (null != builder.cancelListener) setOnCancelListener(builder.cancelListener)
  }

  private fun initRadio() {
    // An empty radios array skips the radio section entirely.
    if (builder.radios.isNotEmpty()) {
      if (builder.radios.size > 2) throw IllegalArgumentException("radioButton参数上限为2")
      // A ViewStub leaves the hierarchy once it is inflated, so the safe call skips inflating a
      // second time.
      findViewById<ViewStub>(R.id.radioStub)?.inflate()

      // place the divider below the inflated radio group
      val constraintSet = ConstraintSet()
      // This copies the layout's current constraints, re-anchors the divider's top to the bottom
      // of the radio group, and applies the result back. It has to run after inflate, because
      // radioGroup does not exist before then.
      constraintSet.clone(findViewById<GpConstraintLayout>(R.id.dialogConstraintLayout))
      constraintSet.connect(R.id.divide, ConstraintSet.TOP, R.id.radioGroup, ConstraintSet.BOTTOM)
      constraintSet.applyTo(findViewById<GpConstraintLayout>(R.id.dialogConstraintLayout))

      // Radio i fills pair i. When canChange is false, the button is disabled, and the tag is kept
      // for the listener.
      builder.radios.forEachIndexed { index, radio ->
        radioArray[index].apply {
          first.text = radio.radioTv
          second.text = radio.radioHintTv
          first.isChecked = radio.isChecked
          first.isEnabled = radio.canChange
          first.tag = radio.tag
        }
      }
      // The checked id is matched against the two radio buttons. An id that matches neither, such
      // as -1 when the group is cleared, reaches no listener.
      if (null != builder.radioListener) findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener { _, checkedId ->
        radioArray.firstOrNull { it.first.id == checkedId }?.first?.apply {
          builder.radioListener?.onRadioChecked(this, tag)
        }
      }
    }
  }

  /**
   * Each setter stores one value and returns the same builder so calls can chain. The fields are
   * internal, so the dialog reads them directly.
   */
  class Builder {
    internal var title: String = ""
    internal var desc: String = ""
    internal var checkBoxMessage: String = ""
    internal var checkBox2Message: String = ""
    internal var checkBox3Message: String = ""
    internal var cancelTxt: String = ""
    internal var confirmTxt: String = ""
    internal var cancelable: Boolean = true
    internal var canceledOnTouchOutside: Boolean = true
    internal var checkBoxDefaultChecked: Boolean = false
    internal var checkBox2DefaultChecked: Boolean = false
    internal var checkBox3DefaultChecked: Boolean = false
    internal var callback: ConfirmDialogCallback? = null
    internal var cancelListener: DialogInterface.OnCancelListener? = null
    /**
     * 0 selects the automatic one-line or multi-line gravity in setupDialog.
     */
    internal var descGravity: Int = 0
    internal var img: Int = 0

    /**
     * Stored exactly as passed. More than two radios makes initRadio throw when the dialog is
     * created.
     */
    internal var radios: Array<out Radio> = arrayOf()
    internal var radioListener: GpRadioGroupListener? = null

    fun withTitle(title: String) = apply {
      this.title = title
    }

    fun withDesc(des: String) = apply {
      this.desc = des
    }

    fun withDescGravity(descGravity: Int) = apply {
      this.descGravity = descGravity
    }

    fun withCheckBoxMessage(checkBoxMessage: String) = apply {
      this.checkBoxMessage = checkBoxMessage
    }

    fun checkbox2Description(checkBoxMessage: String) = apply {
      this.checkBox2Message = checkBoxMessage
    }

    fun checkbox3Description(checkBoxMessage: String) = apply {
      this.checkBox3Message = checkBoxMessage
    }

    fun withCancelTxt(cancelTxt: String) = apply {
      this.cancelTxt = cancelTxt
    }

    fun withConfirmTxt(confirmTxt: String) = apply {
      this.confirmTxt = confirmTxt
    }

    fun checkBoxDefaultSelected(checkBoxDefaultChecked: Boolean) = apply {
      this.checkBoxDefaultChecked = checkBoxDefaultChecked
    }

    fun checkBox2DefaultSelected(checkBoxDefaultChecked: Boolean) = apply {
      checkBox2DefaultChecked = checkBoxDefaultChecked
    }

    fun checkBox3DefaultSelected(checkBoxDefaultChecked: Boolean) = apply {
      checkBox3DefaultChecked = checkBoxDefaultChecked
    }

    fun withCancelable(cancelable: Boolean) = apply {
      this.cancelable = cancelable
    }

    fun withCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) = apply {
      this.canceledOnTouchOutside = canceledOnTouchOutside
    }

    fun withCancelListener(cancelListener: DialogInterface.OnCancelListener) = apply {
      this.cancelListener = cancelListener
    }

    fun withCallback(callback: ConfirmDialogCallback) = apply {
      this.callback = callback
    }

    fun withImageRes(src: Int) = apply {
      this.img = src
    }

    fun radioGroup(vararg radios: Radio) = apply {
      this.radios = radios
    }

    fun radioListener(listener: GpRadioGroupListener) = apply {
      this.radioListener = listener
    }

    /**
     * Only constructs the dialog; the views are filled in when it is first shown and onCreate
     * runs.
     */
    fun build(context: Context): ConfirmDialog {
      val confirmDialog = ConfirmDialog(context, this)
      return confirmDialog
    }
  }

  /**
   * Holds the button label, the hint text beside it, the initial checked state, whether the user
   * may change it, and the tag handed back to radioListener.
   */
  data class Radio(internal var radioTv: String, internal var radioHintTv: String, internal var isChecked: Boolean,
                   internal var canChange: Boolean, internal var tag: Any)

}
