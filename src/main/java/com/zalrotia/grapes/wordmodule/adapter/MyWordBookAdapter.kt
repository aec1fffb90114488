package com.zalrotia.grapes.wordmodule.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalrotia.grapes.common.util.DateTimeUtil
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.wordmodule.R
import com.zalrotia.grapes.wordmodule.bean.UserWordBean
import com.zalrotia.grapes.wordmodule.listener.UserWordSelectListener

/**
 * The rows of one word-book tab: a date header where the day changes, the word with its phonetic
 * and meaning, and in edit mode a check box that reports the selection to the listener.
 */
class MyWordBookAdapter(
    list: MutableList<UserWordBean>,
    private val listener: UserWordSelectListener,
    private val userApi: UserApi
) : BaseQuickAdapter<UserWordBean, BaseViewHolder>(R.layout.wordmodule_view_user_word_item, list) {

    override fun convert(helper: BaseViewHolder, item: UserWordBean?) {
        item ?: return
        val word = item.gpWord
        helper.setText(R.id.userWordLemmaTv, word.lemma)
        helper.setText(R.id.userWordPhoneticTv, if (userApi.isDefaultPronunciationUs()) word.phoneticUs() else word.phoneticUk())
        helper.setText(R.id.userWordTranslationTv, item.translation)
        bindState(helper, item)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        // A payload only repaints the date and edit state of a row (see MyWordBookFragment).
        if (payloads.isEmpty() || position >= mData.size) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            bindState(holder, mData[position])
        }
    }

    private fun bindState(helper: BaseViewHolder, item: UserWordBean) {
        val dateTv = helper.getView<TextView>(R.id.userWordDateTv)
        dateTv.visibility = if (item.showDate) View.VISIBLE else View.GONE
        if (item.showDate) dateTv.text = DateTimeUtil.formatRelativeDay(item.gpWord.wordLog.lastTestTime)
        val checkBox = helper.getView<CheckBox>(R.id.userWordCheckBox)
        checkBox.setOnCheckedChangeListener(null)
        checkBox.visibility = if (item.isEditState) View.VISIBLE else View.GONE
        checkBox.isChecked = item.selected
        checkBox.setOnCheckedChangeListener { _, checked ->
            item.selected = checked
            listener.onItemSelect(item, checked, helper.adapterPosition)
        }
    }

    fun updateData(list: List<UserWordBean>) {
        // The rows are swapped without a notify: the caller dispatches its DiffUtil result next.
        if (list !== mData) {
            mData.clear()
            mData.addAll(list)
        }
    }
}
