/*
 * ViewPager adapter with one GpSTCatalogueView page per level-1 entry, titled by the entry's name.
 * Each page receives the factory, its level-1 bean, the online-activity flag and the callback
 * fired for a level-4 item. The page view is both the view added to the container and the key
 * object checked in isViewFromObject.
 */
package com.zalrotia.grapes.listenmodule.adapter

import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup
import com.zalrotia.grapes.listenmodule.bean.STCatalogueLastSelectedIds
import com.zalrotia.grapes.listenmodule.bean.SpecializedTrainingCatalogueBean
import com.zalrotia.grapes.listenmodule.db.ListenFactory
import com.zalrotia.grapes.listenmodule.mvvm.ui.view.GpSTCatalogueView

/**
 * One page (tab) per level-1 entry of the training catalogue.
 */
class SpecializedTrainingCatalogueAdapter(
    private val list: List<SpecializedTrainingCatalogueBean>,
    private val duringOnlineActivity: Boolean,
    private val listenFactory: ListenFactory,
    private val onForthItemClicked: (
        selectedIds: STCatalogueLastSelectedIds,
        level3Bean: SpecializedTrainingCatalogueBean.Level2Bean.Level3Bean,
        level4Bean: SpecializedTrainingCatalogueBean.Level2Bean.Level3Bean.Level4Bean
    ) -> Unit
) : PagerAdapter() {

    override fun getCount(): Int = list.size

    override fun getPageTitle(position: Int): CharSequence = list[position].name

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = GpSTCatalogueView(container.context)
        // The page is filled before it is added, at full width and height.
        view.setData(listenFactory, list[position], duringOnlineActivity, onForthItemClicked)
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Only removes the view. A page opened again is rebuilt from list by instantiateItem.
        container.removeView(obj as View)
    }
}
