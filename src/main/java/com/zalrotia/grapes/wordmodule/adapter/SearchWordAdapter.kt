/*
 * Binds search results into one row layout showing a lemma, phonetic and translation. If the bean
 * carries Chinese lemma entries, those entries replace the translation and the phonetic is
 * blanked. Otherwise the bean's own lemma, phonetic and translation fields are shown as they are.
 */
package com.zalrotia.grapes.wordmodule.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalrotia.grapes.widgets.view.GpTextView
import com.zalrotia.grapes.wordmodule.R
import com.zalrotia.grapes.wordmodule.bean.SearchWordBean

class SearchWordAdapter(list: MutableList<SearchWordBean>) :
        BaseQuickAdapter<SearchWordBean, BaseViewHolder>(R.layout.wordmodule_view_search_item, list) {
    override fun convert(holder: BaseViewHolder, item: SearchWordBean?) {
        bindSearchItem(holder, item)
    }

    protected fun bindSearchItem(helper: BaseViewHolder, bean: SearchWordBean?) {
        if (bean == null) return

        // A non-empty `chineseLemmaList` switches the row to the entry-list form.
        if (bean.chineseLemmaList.isNotEmpty()) {
            helper.itemView.findViewById<GpTextView>(R.id.searchItemLemmaTv).text = bean.lemma
            // The phonetic is set to empty rather than left alone, so a recycled row doesn't keep
            // the previous result's phonetic.
            helper.itemView.findViewById<GpTextView>(R.id.searchItemPhoneticTv).text = ""
            helper.itemView.findViewById<GpTextView>(R.id.searchItemTranslationTv).text =
                    bean.chineseLemmaList.joinToString(separator = "; ") { it.second }
        } else {
            helper.itemView.findViewById<GpTextView>(R.id.searchItemLemmaTv).text = bean.lemma
            helper.itemView.findViewById<GpTextView>(R.id.searchItemPhoneticTv).text = bean.phonetic
            helper.itemView.findViewById<GpTextView>(R.id.searchItemTranslationTv).text = bean.translation
        }
    }
}
