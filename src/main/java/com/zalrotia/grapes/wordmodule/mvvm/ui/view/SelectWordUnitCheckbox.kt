package com.zalrotia.grapes.wordmodule.mvvm.ui.view

import android.content.Context
import android.util.AttributeSet
import com.zalrotia.grapes.widgets.view.GpCheckbox

/**
 * The unit row's checkbox of the select-word list: all (true), none (false) or some (null) of its
 * children selected; "some" shows checked and half transparent.
 */
class SelectWordUnitCheckbox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : GpCheckbox(context, attrs) {

    fun setState(state: Boolean?) {
        isChecked = state != false
        alpha = if (state == null) 0.5f else 1f
    }
}
