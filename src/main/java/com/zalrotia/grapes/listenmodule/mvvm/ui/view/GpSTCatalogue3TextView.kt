package com.zalrotia.grapes.listenmodule.mvvm.ui.view

import android.content.Context
import android.util.AttributeSet
import com.zalrotia.grapes.widgets.view.GpTextView

/**
 * A level-3 row of the training catalogue: its name, finished/all groups, and whether it is open.
 */
class GpSTCatalogue3TextView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) : GpTextView(context, attrs) {
    private var name = ""
    private var counts = ""

    fun setData(name: String, finishCount: Int, allCount: Int, collapsed: Boolean) {
        this.name = name
        counts = "$finishCount/$allCount"
        if (collapsed) onCollapsed() else onExpanded()
    }

    fun onCollapsed() {
        text = "▸ $name  $counts"
    }

    fun onExpanded() {
        text = "▾ $name  $counts"
    }
}
