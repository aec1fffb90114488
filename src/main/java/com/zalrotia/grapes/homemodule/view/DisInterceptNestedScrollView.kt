package com.zalrotia.grapes.homemodule.view

import android.content.Context
import android.support.v4.widget.NestedScrollView
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * The home tab's scrolling content: while a finger is on it, its parents may not take the touch
 * away, so the stretched header (AppBarLayoutOverScrollViewBehavior) follows this view.
 */
class DisInterceptNestedScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        NestedScrollView(context, attrs) {

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        parent?.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }
}
