/*
 * Binds a list of grade names to rows of usermodule_item_choose_grade.
 */
package com.zalrotia.grapes.usermodule.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalrotia.grapes.usermodule.R

/**
 * 年级列表：one grade name a row.
 */
class ChooseGradeAdapter(list: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.usermodule_item_choose_grade, list) {
    override fun convert(helper: BaseViewHolder, item: String) {
        // Looks the TextView up on each bind and sets the grade name as its text.
        helper.itemView.findViewById<TextView>(R.id.chooseGradeItemName).text = item
    }
}
