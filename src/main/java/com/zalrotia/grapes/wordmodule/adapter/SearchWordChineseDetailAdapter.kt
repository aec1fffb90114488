package com.zalrotia.grapes.wordmodule.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalrotia.grapes.wordmodule.R

/**
 * The English matches (word id, lemma) of a Chinese search result, one row each.
 */
class SearchWordChineseDetailAdapter(list: MutableList<Pair<Long, String>>) :
        BaseQuickAdapter<Pair<Long, String>, BaseViewHolder>(R.layout.wordmodule_view_search_item, list) {
    override fun convert(holder: BaseViewHolder, item: Pair<Long, String>?) {
        if (item == null) return
        holder.setText(R.id.searchItemLemmaTv, item.second)
        holder.setText(R.id.searchItemPhoneticTv, "")
        holder.setText(R.id.searchItemTranslationTv, "")
    }
}
