package com.zalrotia.grapes.wordmodule.mvvm.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

/**
 * The daily-count wheel of SettingPlanDialog, on the platform NumberPicker. The selection may be
 * set before the items; it is applied when they arrive.
 */
class SettingPlanWheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : NumberPicker(context, attrs) {

    private var items: List<String> = emptyList()
    private var selection = 0
    // rows shown above and below the selected one; NumberPicker always shows one
    private var visibleOffset = 1

    init {
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
    }

    fun setSeletion(index: Int) {
        selection = index
        if (items.isNotEmpty()) value = index.coerceIn(0, items.size - 1)
    }

    fun setOffset(offset: Int) {
        visibleOffset = offset
    }

    fun setItems(list: List<String>) {
        items = list
        displayedValues = null
        minValue = 0
        maxValue = Math.max(0, list.size - 1)
        if (list.isNotEmpty()) displayedValues = list.toTypedArray()
        wrapSelectorWheel = false
        setSeletion(selection)
    }

    fun setOnWheelViewListener(listener: OnWheelViewListener) {
        setOnValueChangedListener { _, _, newVal -> listener.onSelected(newVal, items[newVal]) }
    }

    interface OnWheelViewListener {
        fun onSelected(selectedIndex: Int, item: String)
    }
}
