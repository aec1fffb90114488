/*
 * Pager adapter that recycles page holders like a list adapter. destroyItem detaches a page's view
 * and queues its holder, and instantiateItem takes a queued holder of the same view type before
 * asking the subclass to create one. The holder itself is the page key returned to the pager, and
 * isViewFromObject matches it to its own itemView.
 */
package com.zalrotia.grapes.common.adapter

import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup
import java.util.LinkedList
import java.util.Queue

abstract class BasePagerAdapter<VH : BasePagerAdapter.ViewHolder> : PagerAdapter() {

    private var destroyedItems: Queue<VH> = LinkedList()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val viewType = getItemViewType(position)
        // Takes the oldest queued holder with a matching type; with the default type 0, every
        // queued holder matches.
        val viewHolder = destroyedItems.firstOrNull { it.viewType == viewType }
        if (viewHolder != null) {
            destroyedItems.remove(viewHolder)
            // A reused holder is attached first and then rebound for the new position; a new
            // holder is bound before it is attached.
            container.addView(viewHolder.itemView)
            onBindViewHolder(viewHolder, position)
        } else {
            val vh = onCreateViewHolder(container, viewType)
            vh.viewType = viewType
            onBindViewHolder(vh, position)
            container.addView(vh.itemView)
            return vh
        }
        return viewHolder
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Identity comparison, so a page matches only the exact view instance its holder owns.
        return (obj as ViewHolder).itemView === view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView((obj as ViewHolder).itemView)
        // The detached holder joins the reuse queue that instantiateItem searches.
        destroyedItems.add(obj as VH)
    }

    abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH

    abstract fun onBindViewHolder(viewHolder: VH, position: Int)

    open fun getItemViewType(position: Int): Int {
        return 0
    }


    abstract class ViewHolder(internal val itemView: View) {
        /**
         * Set once when instantiateItem creates the holder, so reuse matching uses the type it was
         * built for.
         */
        internal var viewType: Int = 0
    }
}
