package com.zalrotia.grapes.listenmodule.util

import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.view.View

/**
 * The result header's behavior: the header scrolls away with the content and comes back only
 * once the content is back at its top (offsetChangedListener keeps the header's offset).
 */
class ScrollToTopBehavior : AppBarLayout.Behavior() {
    private var verticalOffset = 0

    val offsetChangedListener = AppBarLayout.OnOffsetChangedListener { _, offset -> verticalOffset = offset }

    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: AppBarLayout, target: View,
                                   dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // Scrolling down reopens the header only when the content cannot scroll up any more
        if (dy < 0 && target.canScrollVertically(-1) && verticalOffset < 0) return
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
    }
}
