/*
 * Builds a two-level expandable list for specialized-training catalogues, where each level-3 row
 * can open to show its level-4 rows. getAdapter wraps the bean tree in entity objects, attaches
 * each level-4 bean's user log and computes a finished/total count per level-3 bean before the
 * adapter is made. The adapter then binds each row by view type: level-3 rows toggle expand or
 * collapse on click, and level-4 rows show their data and may scroll the list to themselves.
 */
package com.zalrotia.grapes.listenmodule.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalrotia.grapes.dbcp._apis_.dao.TUserListenSTCatalogue
import com.zalrotia.grapes.listenmodule.R
import com.zalrotia.grapes.listenmodule.bean.SpecializedTrainingCatalogueBean
import com.zalrotia.grapes.listenmodule.mvvm.ui.view.GpSTCatalogue3TextView
import com.zalrotia.grapes.listenmodule.mvvm.ui.view.GpSTCatalogue4TextView

/**
 * 专项训练-二级目录-三级目录和四级目录
 */
class SpecializedTrainingCatalogue34Adapter(list: List<MultiItemEntity>)
    : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(list) {

    /**
     * These view-type ids link each entity's getItemType to the layout registered in init, so each
     * entity must return one of them.
     */
    companion object {
        const val TYPE_CATALOGUE_3 = 1
        const val TYPE_CATALOGUE_4 = 2

        /**
         * The input beans are changed in place: each level-4 bean gets its userData set, and each
         * level-3 bean gets its counts. A null userLogs leaves every userData null, so every
         * finishCount is 0.
         */
        fun getAdapter(list: List<SpecializedTrainingCatalogueBean.Level2Bean.Level3Bean>, userLogs: Map<Long, TUserListenSTCatalogue>?, duringOnlineActivity: Boolean): SpecializedTrainingCatalogue34Adapter {
            val catalogue34Entity = ArrayList<MultiItemEntity>()
            list.forEach { catalogue3 ->
                val stCatalogue3 = STCatalogue3MultiItemEntity(catalogue3)
                var allCount = 0
                var finishCount = 0
                catalogue3.data.forEach { catalogue4 ->
                    catalogue4.userData = userLogs?.get(catalogue4.id)
                    stCatalogue3.addSubItem(STCatalogue4MultiItemEntity(catalogue4, duringOnlineActivity))

                    allCount += 1
                    // An item counts as finished only when its log has an endTime above zero. For
                    // example, three items with endTime 500, no log and endTime 0 give allCount 3
                    // and finishCount 1.
                    if ((catalogue4.userData?.endTime ?: 0L) > 0L) finishCount += 1
                }
                catalogue3.allCount = allCount
                catalogue3.finishCount = finishCount

                catalogue34Entity.add(stCatalogue3)
            }

            return SpecializedTrainingCatalogue34Adapter(catalogue34Entity)
        }
    }

    /**
     * Both layouts must be registered before binding, or rows of these types have no layout to
     * inflate.
     */
    init {
        addItemType(TYPE_CATALOGUE_3, R.layout.listenmodule_view_specialized_training_catalogue3)
        addItemType(TYPE_CATALOGUE_4, R.layout.listenmodule_view_specialized_training_catalogue4)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        bindItem(helper, item)
    }

    protected fun bindItem(helper: BaseViewHolder?, item: MultiItemEntity?) {
        when (helper?.itemViewType) {
            TYPE_CATALOGUE_3 -> {
                val catalogue3 = item as STCatalogue3MultiItemEntity
                val view3 = helper.getView<GpSTCatalogue3TextView>(R.id.specializedTrainingCatalogue3TextView)
                // The last argument is true while the row is collapsed.
                view3.setData(catalogue3.data.name, catalogue3.data.finishCount, catalogue3.data.allCount, !catalogue3.isExpanded)
                helper.itemView.setOnClickListener {
                    // The position is read when the click happens, not at bind time, because
                    // expanding or collapsing rows above can shift it.
                    val pos = helper.adapterPosition
                    if (catalogue3.isExpanded) {
                        collapse(pos)
                        view3.onCollapsed()
                    } else {
                        expand(pos)
                        view3.onExpanded()
                    }
                }
            }
            TYPE_CATALOGUE_4 -> {
                val catalogue4 = item as STCatalogue4MultiItemEntity
                val view4 = helper.getView<GpSTCatalogue4TextView>(R.id.specializedTrainingCatalogue4TextView)
                view4.setData(catalogue4.data, catalogue4.duringOnlineActivity)
                // Binding a lastSelected row scrolls the list to it, so the scroll runs again each
                // time that row is bound.
                if (catalogue4.data.lastSelected) {
                    val layoutManager = recyclerView.layoutManager
                    layoutManager?.smoothScrollToPosition(recyclerView, null, helper.adapterPosition)
                }
            }
        }

    }

    class STCatalogue3MultiItemEntity(val data: SpecializedTrainingCatalogueBean.Level2Bean.Level3Bean)
        : AbstractExpandableItem<STCatalogue4MultiItemEntity>(), MultiItemEntity {

        override fun getItemType(): Int {
            return TYPE_CATALOGUE_3
        }

        /**
         * Level 0 marks these rows as the top level of the expandable list.
         */
        override fun getLevel(): Int {
            return 0
        }
    }

    /**
     * These rows have no children; they are added as sub-items of a level-3 entity, and the list
     * shows them only while that parent is expanded.
     */
    class STCatalogue4MultiItemEntity(val data: SpecializedTrainingCatalogueBean.Level2Bean.Level3Bean.Level4Bean, val duringOnlineActivity: Boolean)
        : MultiItemEntity {

        override fun getItemType(): Int {
            return TYPE_CATALOGUE_4
        }
    }
}
