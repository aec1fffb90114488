/*
 * Renders a flattened list of section title rows and question-number rows. View type 1 carries a
 * TitleEntity and type 2 an IndexEntity, as produced from section beans by the base adapter.
 * Number markers are gray when the user has not answered and yellow otherwise.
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

class ExamMockCatalogueFragmentAdapter(list: List<MultiItemEntity>) : BaseExamMockCatalogueAdapter(list) {
    companion object {
        /**
         * Builds the adapter from section beans, letting the base class turn them into the flat
         * entity list.
         */
        fun  getAdapter(list: List<ExamMockSectionBean>): ExamMockCatalogueFragmentAdapter {
            return ExamMockCatalogueFragmentAdapter(BaseExamMockCatalogueAdapter.getMultiItemEntityList(list))
        }
    }
    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        convertEntity(helper, item)
    }
    protected fun convertEntity(helper: BaseViewHolder?, entity: MultiItemEntity?) {
        // A null holder gives a null type, which matches no branch, and so do any view types other
        // than 1 and 2; in those cases nothing is bound.
        val type = helper?.getItemViewType()
        when (type) {
            // 标题
            1->{
                with(helper!!.itemView as GpTitleTextView) { text=(entity as BaseExamMockCatalogueAdapter.TitleEntity).data.name }
            }
            // 题号
            2->{
                val bean = (entity as BaseExamMockCatalogueAdapter.IndexEntity).data
                with(helper!!.itemView as GpTextView) {
                    text="${bean.sort}"
                    background=ColorResolver.getDrawable(mContext,if(bean.userNoDid())R.drawable.circle_gray else R.drawable.circle_yellow)
                }
            }
        }
    }
}
