/*
 * Adds space around each RecyclerView item, scaled by screen density.
 */
package com.zalrotia.grapes.homeworkmodule.mvvm.ui.view

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Space around each homework record.
 */
class HomeworkItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val space = (view.resources.displayMetrics.density * 8).toInt()
        // At density 2.0, space is 16px, giving 32px left and right and 16px top and bottom.
        outRect.set(space * 2, space, space * 2, space)
    }
}
