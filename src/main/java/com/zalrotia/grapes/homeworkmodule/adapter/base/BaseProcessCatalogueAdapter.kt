/*
 * Builds each catalogue cell in code instead of from a layout: a centred white GpTextView sized so
 * about six fit per row of a FlexboxLayoutManager, while subclasses bind the question data.
 */
package com.zalrotia.grapes.homeworkmodule.adapter.base

import android.view.Gravity
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.zalrotia.grapes.homeworkmodule.R
import com.zalrotia.grapes.homeworkmodule.bean.HomeworkQuestionWrapper
import com.zalrotia.grapes.widgets.util.ColorResolver
import com.zalrotia.grapes.widgets.view.GpTextView
import org.jetbrains.anko.margin
import org.jetbrains.anko.textColor

abstract class BaseProcessCatalogueAdapter(list: List<HomeworkQuestionWrapper>) : BaseQuickAdapter<HomeworkQuestionWrapper, BaseViewHolder>(list) {


    override fun createBaseViewHolder(parent: ViewGroup?, layoutResId: Int): BaseViewHolder {
        // Each cell gets a sixth of the parent width, or a sixth of 300 when there is no parent.
        val marginPart = ((parent?.width ?: 300) / 6f).toInt()
        // The slot is split 32:26 between the cell's side and its margins: a 50 slot gives a 27
        // side and 11 per margin, so 49 in total.
        val itemWith = (32f * marginPart / 58).toInt()
        val itemMargin = (26f * marginPart / 58 / 2).toInt()
        val textView = GpTextView(mContext)
        textView.gravity = Gravity.CENTER
        val layoutParams = FlexboxLayoutManager.LayoutParams(itemWith, itemWith)
        layoutParams.margin = itemMargin
        textView.layoutParams = layoutParams
        textView.textColor = ColorResolver.getColor(mContext, R.color.white_text_color)
        return BaseViewHolder(textView)
    }
}
