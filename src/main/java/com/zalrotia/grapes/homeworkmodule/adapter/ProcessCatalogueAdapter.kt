/*
 * Binds each question wrapper to a numbered circle that shows the wrapper's index and is gray when
 * the question is marked undo, yellow otherwise.
 */
package com.zalrotia.grapes.homeworkmodule.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zalrotia.grapes.homeworkmodule.R
import com.zalrotia.grapes.homeworkmodule.adapter.base.BaseProcessCatalogueAdapter
import com.zalrotia.grapes.homeworkmodule.bean.HomeworkQuestionWrapper
import com.zalrotia.grapes.widgets.util.ColorResolver
import com.zalrotia.grapes.widgets.view.GpTextView

class ProcessCatalogueAdapter(list: List<HomeworkQuestionWrapper>) : BaseProcessCatalogueAdapter(list) {

    override fun convert(helper: BaseViewHolder?, item: HomeworkQuestionWrapper?) {
        // Null items are skipped and the cell is left unchanged.
        item ?: return
        (helper?.itemView as GpTextView).apply {
            text = item.index.toString()
            background = ColorResolver.getDrawable(mContext, if (item.undo) R.drawable.circle_gray else R.drawable.circle_yellow)
        }
    }

}
