/*
 * An open AppCompatEditText that copies each non-null watcher added or removed through the
 * listener methods into its own list. That list is exposed through textWatch, so clearTextWatchers
 * can detach them all without the caller keeping references.
 */
package com.zalrotia.grapes.widgets.view

import android.content.Context
import android.support.v7.widget.AppCompatEditText
import android.text.TextWatcher
import android.util.AttributeSet

open class GpEditText : AppCompatEditText {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    // The watchers added to this view, in order (the super constructor may add some before init).
    private var watchers: MutableList<TextWatcher>? = null

    /**
     * Hands out the backing list itself rather than a copy, so later additions and removals show
     * through.
     */
    val textWatch: List<TextWatcher>
        get() = watchers ?: emptyList()

    override fun addTextChangedListener(watcher: TextWatcher?) {
        super.addTextChangedListener(watcher)
        if (watcher != null) (watchers ?: mutableListOf<TextWatcher>().also { watchers = it }).add(watcher)
    }

    override fun removeTextChangedListener(watcher: TextWatcher?) {
        super.removeTextChangedListener(watcher)
        watchers?.remove(watcher)
    }

    /** Removes every watcher added through addTextChangedListener. */
    fun clearTextWatchers() {
        // Iterates a snapshot because each removeTextChangedListener call also removes from
        // watchers, which would otherwise change the list mid-loop.
        watchers?.toList()?.forEach { removeTextChangedListener(it) }
    }
}
