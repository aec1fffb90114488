package com.zalrotia.grapes.listenmodule.util

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * A vertical list that does not scroll by itself when an input inside it takes the focus: the
 * paper keeps following the audio instead.
 */
class FocusLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun onRequestChildFocus(parent: RecyclerView, state: RecyclerView.State, child: View, focused: View?): Boolean = true
}
