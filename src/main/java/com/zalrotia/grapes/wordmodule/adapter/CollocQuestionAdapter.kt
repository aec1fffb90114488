/*
 * Renders a collocation question as a list of pieces, where each entity becomes either an editable
 * blank or plain text according to its item type. Each edit field carries its entity's string in
 * its tag and is passed to etCallBack on every bind, so the caller can attach input handling to
 * it.
 */
package com.zalrotia.grapes.wordmodule.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalrotia.grapes.widgets.view.GpEditText
import com.zalrotia.grapes.wordmodule.R
import com.zalrotia.grapes.wordmodule.entity.CollocQuestionEntity

class CollocQuestionAdapter(val list: List<CollocQuestionEntity>, val etCallBack: (GpEditText) -> Unit) :
        BaseMultiItemQuickAdapter<CollocQuestionEntity, BaseViewHolder>(list) {

    /**
     * Each type is registered with its layout here, before any binding happens.
     */
    init {
        addItemType(CollocQuestionEntity.EDITTEXT, R.layout.wordmodule_view_colloc_question_edittext)
        addItemType(CollocQuestionEntity.TEXTVIEW, R.layout.wordmodule_view_colloc_question_textview)
    }

    override fun convert(helper: BaseViewHolder?, item: CollocQuestionEntity?) = bindQuestion(helper, item)

    protected fun bindQuestion(holder: BaseViewHolder?, question: CollocQuestionEntity?) {
        when (holder?.itemViewType) {
            CollocQuestionEntity.EDITTEXT -> {
                val et = holder!!.getView<GpEditText>(R.id.colllocQueestionEdittext)
                // The entity's string is stored on the view itself, so etCallBack can read it back
                // from the field it receives.
                et.tag = question?.str
                this.etCallBack.invoke(et)
            }
            CollocQuestionEntity.TEXTVIEW -> holder!!.setText(R.id.collocQuestionTextView, question?.str)
        }
    }
}
