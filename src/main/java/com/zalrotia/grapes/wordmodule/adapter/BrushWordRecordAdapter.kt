/*
 * Binds each record row from a Triple: the lemma, the meaning, and a check or a cross. The mark's
 * text colour follows the same flag, the right colour for true and the wrong colour for false.
 */
package com.zalrotia.grapes.wordmodule.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalrotia.grapes.widgets.util.ColorResolver
import com.zalrotia.grapes.widgets.view.GpTextView
import com.zalrotia.grapes.wordmodule.R

/**
 * Rows of the brush record: lemma, meaning, and the mark of a right or a forgotten word.
 */
class BrushWordRecordAdapter(list: List<Triple<String, String, Boolean>>) :
        BaseQuickAdapter<Triple<String, String, Boolean>, BaseViewHolder>(R.layout.wordmodule_view_brush_word_record_item, list) {

    override fun convert(helper: BaseViewHolder, item: Triple<String, String, Boolean>) {
        helper.setText(R.id.recordWordTv, item.first)
        helper.setText(R.id.recordCnTv, item.second)
        helper.setText(R.id.recordStateTv, if (item.third) "✓" else "✗")
        // The colour is set on every bind, not just one case, because a recycled row keeps the
        // colour of the item it showed last.
        helper.getView<GpTextView>(R.id.recordStateTv).setTextColor(ColorResolver.getColor(mContext,
                if (item.third) R.color.normal_edittext_color_right else R.color.normal_edittext_color_wrong))
    }
}
