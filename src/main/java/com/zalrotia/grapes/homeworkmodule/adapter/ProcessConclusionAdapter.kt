/*
 * Binds each question wrapper to a numbered circle colored by its score pair: red with red text
 * when the first value is zero, green when the first equals the second, and yellow otherwise.
 */
package com.zalrotia.grapes.homeworkmodule.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zalrotia.grapes.homeworkmodule.R
import com.zalrotia.grapes.homeworkmodule.adapter.base.BaseProcessCatalogueAdapter
import com.zalrotia.grapes.homeworkmodule.bean.HomeworkQuestionWrapper
import com.zalrotia.grapes.widgets.util.ColorResolver
import com.zalrotia.grapes.widgets.view.GpTextView
import org.jetbrains.anko.textColor

class ProcessConclusionAdapter(list: List<HomeworkQuestionWrapper>) : BaseProcessCatalogueAdapter(list) {

    override fun convert(helper: BaseViewHolder?, item: HomeworkQuestionWrapper?) {
        item ?: return
        var bgId: Int
        var tvColorId: Int
        val score = item.score
        // A null score counts as 0, so a question without a score falls into the red case.
        val involvedScore = score?.first ?: 0
        bgId = when {
            involvedScore == 0 -> {
                tvColorId = R.color.single_choice_wrong_tv
                R.drawable.circle_red_stroke
            }
            // Example: a score of (3, 3) is green and (1, 3) is yellow, while (0, 0) stays red
            // because the zero check runs first.
            involvedScore == score?.second -> {
                tvColorId = R.color.app_main_color
                R.drawable.circle_green_stroke
            }
            else -> {
                tvColorId = R.color.app_secondary_color
                R.drawable.circle_yellow_stroke
            }
        }
        (helper?.itemView as GpTextView).apply {
            text = item.index.toString()
            background = ColorResolver.getDrawable(mContext, bgId)
            textColor = ColorResolver.getColor(mContext, tvColorId)
        }
    }

}
