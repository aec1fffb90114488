/*
 * Serves a pager of SelectWordFragment pages, one for each SelectWordPageDescriptor. The adapter
 * keeps its own descriptor list and hands the base adapter a separate copy. Add, insert and remove
 * change the local list first and then the base copy, so positions in both stay aligned. The
 * fragment operations use that position to give an attached fragment its descriptor's arguments,
 * and on detach they remove the fragment from the transaction.
 */
package com.zalrotia.grapes.wordmodule.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import com.zalrotia.grapes.widgets.adapter.cwac.PageDescriptor
import com.zalrotia.grapes.widgets.adapter.cwac.v4.ArrayPagerAdapter
import com.zalrotia.grapes.wordmodule.adapter.descriptor.SelectWordPageDescriptor
import com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.selectword.SelectWordFragment

class SelectWordPagerAdapter(
        fragmentManager: FragmentManager,
        private val descriptors: MutableList<SelectWordPageDescriptor>
)
    : ArrayPagerAdapter<SelectWordFragment>(fragmentManager, descriptors.toMutableList<PageDescriptor>(), object : ArrayPagerAdapter.FragmentOperations {

    // removes the page fragment from the transaction
    override fun detach(fragment: Fragment?, transaction: FragmentTransaction?, position: Int) {

        if (fragment != null && transaction != null) {
            transaction.remove(fragment)
        }
    }

    // gives the page fragment its descriptor's arguments and attaches it
    override fun attach(fragment: Fragment?, transaction: FragmentTransaction?, position: Int) {

        // The position indexes the local list, so that list must match the pager's order; the
        // arguments are replaced on every attach.
        if (fragment != null) fragment.arguments = descriptors[position].arguments()

        if (fragment != null && transaction != null) {
            transaction.attach(fragment)
        }
    }

}) {

    override fun createFragment(descriptor: PageDescriptor): SelectWordFragment {
        return checkUniqueTag(descriptor)
    }
    // A new fragment is built for each call; a descriptor of another type gives a fragment with no
    // arguments.
    protected fun checkUniqueTag(desc: PageDescriptor): SelectWordFragment {

        val fragment = SelectWordFragment()

        if (desc is SelectWordPageDescriptor) {
            fragment.arguments = (desc as SelectWordPageDescriptor).arguments()
        }
        return fragment
    }

    // Returns the adapter's own list, not a copy.
    fun getDescriptors(): List<SelectWordPageDescriptor> {
        return descriptors
    }


    override fun addPage(desc: PageDescriptor) {
        // A descriptor of another type fails this cast, and neither list changes.
        descriptors.add(desc as SelectWordPageDescriptor)
        super.addPage(desc)
    }

    override fun insertPage(desc: PageDescriptor, position: Int) {
        descriptors.add(position, desc as SelectWordPageDescriptor)
        super.insertPage(desc, position)
    }

    override fun removePage(position: Int) {
        // The local list is changed before the base adapter so that both stay aligned by position.
        descriptors.removeAt(position)
        super.removePage(position)
    }
}
