package com.zalrotia.grapes.wordmodule.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import com.zalrotia.grapes.widgets.adapter.cwac.PageDescriptor
import com.zalrotia.grapes.widgets.adapter.cwac.v4.ArrayPagerAdapter
import com.zalrotia.grapes.wordmodule.adapter.descriptor.SelectWordPageDescriptor
import com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.selectword.SelectWordFragment

/**
 * The base class gets a copy of descriptors, so add, insert and remove must change both lists to
 * keep their indexes aligned.
 */
class SelectWordPagerAdapter(
        fragmentManager: FragmentManager,
        private val descriptors: MutableList<SelectWordPageDescriptor>
)
    : ArrayPagerAdapter<SelectWordFragment>(fragmentManager, descriptors.toMutableList(), object : ArrayPagerAdapter.a_2 {

    // removes the page fragment from the transaction
    override fun b(fragment: Fragment?, transaction: FragmentTransaction?, position: Int) {

        if (fragment != null && transaction != null) {
            transaction.remove(fragment)
        }
    }

    // gives the page fragment its descriptor's arguments and attaches it
    override fun a(fragment: Fragment?, transaction: FragmentTransaction?, position: Int) {

        // Arguments are reset from the descriptor at the same position before attaching; a
        // position past the list's end throws.
        if (fragment != null) fragment.arguments = descriptors[position].arguments()

        if (fragment != null && transaction != null) {
            transaction.attach(fragment)
        }
    }

}) {

    override fun createFragment(descriptor: PageDescriptor): SelectWordFragment {
        // A new fragment is built on every call. Arguments are set only for
        // SelectWordPageDescriptor.
        return checkUniqueTag(descriptor)
    }
    protected fun checkUniqueTag(desc: PageDescriptor): SelectWordFragment {

        val fragment = SelectWordFragment()

        if (desc is SelectWordPageDescriptor) {
            fragment.arguments = (desc as SelectWordPageDescriptor).arguments()
        }
        return fragment
    }

    fun getDescriptors(): List<SelectWordPageDescriptor> {
        // This returns the adapter's own list, not a copy.
        return descriptors
    }


    override fun add(desc: PageDescriptor) {
        // Any other descriptor type throws here, before the base adapter changes.
        descriptors.add(desc as SelectWordPageDescriptor)
        super.add(desc)
    }

    override fun insert(desc: PageDescriptor, position: Int) {
        descriptors.add(position, desc as SelectWordPageDescriptor)
        super.insert(desc, position)
    }

    override fun remove(position: Int) {
        // An invalid position throws here, before the base adapter changes.
        descriptors.removeAt(position)
        super.remove(position)
    }
}
