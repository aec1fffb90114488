/*
 * Turns mock-exam sections into one flat row list for a multi-type adapter and builds the row
 * views for it. getMultiItemEntityList emits each section as a TitleEntity followed directly by an
 * IndexEntity for every question in its items, so the question cells are plain rows after the
 * title, not sub-items of it. onCreateDefViewHolder picks the view from the item type: a
 * full-width title line, or a small square centred cell sized from the parent's width. Layout
 * params are FlexboxLayoutManager ones, so the list is meant to sit under a flexbox layout manager
 * that wraps the cells into rows.
 */
package com.zalrotia.grapes.listenmodule.adapter.base

import android.view.Gravity
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.android.flexbox.FlexboxLayoutManager
import com.zalrotia.grapes.common.util.UiUtil
import com.zalrotia.grapes.listenmodule.R
import com.zalrotia.grapes.listenmodule.bean.ExamMockSectionBean
import com.zalrotia.grapes.widgets.util.ColorResolver
import com.zalrotia.grapes.widgets.view.GpTextView
import com.zalrotia.grapes.widgets.view.GpTitleTextView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.wrapContent

/**
 * 模拟题目列表Lvl1显示标题
 * Lvl2显示索引列
 */
abstract class BaseExamMockCatalogueAdapter(list: List<MultiItemEntity>)
    : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(list) {

    /**
     * These values are what the two entity classes return from getItemType, and
     * onCreateDefViewHolder switches on them.
     */
    companion object {
        const val TYPE_CATALOGUE_TITLE = 1
        const val TYPE_CATALOGUE_INDEX = 2

        /**
         * Order is kept: sections, then items, then questions. For example, a section with two
         * items of 3 and 2 questions yields [title, 5 index rows].
         */
        fun getMultiItemEntityList(list: List<ExamMockSectionBean>): List<MultiItemEntity> {
            val entityList = mutableListOf<MultiItemEntity>()
            list.forEach {
                val title = TitleEntity(it)
                entityList.add(title)

                // 标题之后紧跟该部分所有题目的索引
                it.items.forEach {
                    it.questions.forEach {
                        entityList.add(IndexEntity(it))
                    }
                }
            }
            return entityList
        }
    }

    /**
     * Any view type other than the title type falls through to the index cell branch.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        val view: GpTextView
        if (viewType == TYPE_CATALOGUE_TITLE) {
            val titleView = GpTitleTextView(parent?.context)
            titleView.gravity = Gravity.START
            // A full-width title takes a whole flexbox line of its own, so each section's cells
            // start on a new row.
            val titleWh = FlexboxLayoutManager.LayoutParams(matchParent, wrapContent).apply {
                this.topMargin = UiUtil.dip2px(20f)
                this.bottomMargin = UiUtil.dip2px(10f)
            }
            titleView.layoutParams = titleWh
            view = titleView
        } else {
            // 每行6格，索引尺寸与间距按58的基准等比缩放
            val h = if (parent != null) (parent.width / 6f).toInt() else 50
            val w = (32f * h / 58f).toInt()

            val margin = (h * 26f / 58f / 2f).toInt()

            view = GpTextView(parent?.context)
            view.gravity = Gravity.CENTER
            // The cell is w by w, square, not h tall; h only sets the per-cell slot width.
            val wh = FlexboxLayoutManager.LayoutParams(w, w).apply {
                leftMargin = margin
                rightMargin = margin
                // The vertical margins are half the horizontal ones, so rows sit closer together
                // than columns.
                topMargin = margin / 2
                bottomMargin = margin / 2
            }
            view.layoutParams = wh
            view.textColor = ColorResolver.getColor(parent!!.context, R.color.white_text_color)
        }
        return BaseViewHolder(view)
    }

    /**
     * Its level is 0 and it is typed as expandable, but getMultiItemEntityList never gives it
     * sub-items.
     */
    class TitleEntity(val data: ExamMockSectionBean) : AbstractExpandableItem<IndexEntity>(), MultiItemEntity {
        override fun getItemType(): Int = TYPE_CATALOGUE_TITLE
        override fun getLevel(): Int = 0
    }

    class IndexEntity(val data: ExamMockSectionBean.ExamMockArticleBean.QuestionBean) : MultiItemEntity {
        override fun getItemType(): Int = TYPE_CATALOGUE_INDEX
    }
}
