package com.zalrotia.grapes.common.util

import android.view.inputmethod.EditorInfo
import android.widget.EditText

/**
 * Rules for one-line text fields: a single line that ends with the Done action, and the text
 * submitted without surrounding blanks or line breaks.
 */
object InputHelper {
    fun applyInputRules(editText: EditText) {
        editText.setSingleLine(true)
        editText.imeOptions = EditorInfo.IME_ACTION_DONE
    }

    fun sanitize(text: String): String = text.replace(Regex("[\\r\\n]+"), "").trim()
}
