/*
 * Receives the radio button that became checked, along with the tag it carries.
 */
package com.zalrotia.grapes.widgets.listener

import com.zalrotia.grapes.widgets.view.GpRadioButton

interface GpRadioGroupListener {
    fun onRadioChecked(radio: GpRadioButton, tag: Any?)
}
