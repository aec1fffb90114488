/*
 * Renders the same flattened layout of section titles and question numbers as the catalogue
 * adapter, but colors each number by its answer result. Title rows (view type 1) show the section
 * name. Number rows (type 2) show the bean's sort value inside a stroked circle. The background
 * and the text color are picked together from the result status, so each status always shows a
 * matching pair.
 */
package com.zalrotia.grapes.listenmodule.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalrotia.grapes.listenmodule.R
import com.zalrotia.grapes.listenmodule.adapter.base.BaseExamMockCatalogueAdapter
import com.zalrotia.grapes.listenmodule.bean.ExamMockSectionBean
import com.zalrotia.grapes.widgets.util.ColorResolver
import com.zalrotia.grapes.widgets.view.GpTextView
import com.zalrotia.grapes.widgets.view.GpTitleTextView
import org.jetbrains.anko.textColor

@Suppress("CAST_NEVER_SUCCEEDS")
class ExamMockConclusionFragmentAdapter(list: List<MultiItemEntity>) : BaseExamMockCatalogueAdapter(list) {

    companion object {
        /**
         * Entry point: flattens the section beans through the base class before constructing the
         * adapter.
         */
        fun getAdapter(list: List<ExamMockSectionBean>): ExamMockConclusionFragmentAdapter {
            return ExamMockConclusionFragmentAdapter(BaseExamMockCatalogueAdapter.getMultiItemEntityList(list))
        }
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        convertEntity(helper, item)
    }

    protected fun convertEntity(helper: BaseViewHolder?, entity: MultiItemEntity?) {
        // As in the catalogue adapter, a null holder or an unknown view type binds nothing.
        val type = helper?.getItemViewType()
        when (type) {
            // 标题
            1 -> {
                with(helper!!.itemView as GpTitleTextView) { text = (entity as BaseExamMockCatalogueAdapter.TitleEntity).data.name }
            }
            // 题号, 按作答结果着色
            2 -> {
                val bean = (entity as BaseExamMockCatalogueAdapter.IndexEntity).data
                with(helper!!.itemView as GpTextView) {
                    text = "${bean.sort}"
                    val resultBean = bean.resultBean
                    // Status 3 gives a green circle with the main color, and status 2 gives a
                    // yellow circle with the secondary color. Any other value falls to red,
                    // including a null resultBean or a null status, so a question with no result
                    // yet is shown red.
                    when (resultBean?.status) {
                        3 ->{
                            background = ColorResolver.getDrawable(mContext, R.drawable.circle_green_stroke)
                            textColor = ColorResolver.getColor(mContext,R.color.app_main_color)
                        }
                        2 ->{
                            background = ColorResolver.getDrawable(mContext, R.drawable.circle_yellow_stroke)
                            textColor = ColorResolver.getColor(mContext,R.color.app_secondary_color)
                        }
                        else ->{
                            background = ColorResolver.getDrawable(mContext, R.drawable.circle_red_stroke)
                            textColor = ColorResolver.getColor(mContext,R.color.single_choice_wrong_tv)
                        }
                    }
                }
            }
        }
    }
}
