package com.zalrotia.grapes.widgets.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

/** A pager of fixed fragments, each under the tab title at the same index. */
class TabFragmentPagerAdapter(fm: FragmentManager,
                              private val fragments: MutableList<Fragment>,
                              private val titles: List<CharSequence>) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence? = titles.getOrNull(position)
}
