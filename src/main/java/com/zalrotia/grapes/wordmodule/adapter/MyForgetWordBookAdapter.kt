/*
 * Shows a list of forgotten words, each row with its lemma, a count such as "3次", and an optional
 * relative date. Full binds go through convert to bindItem, which also sets a tap listener that
 * flips the card between the lemma and its translation. Payload binds go through bindPayloadUpdate
 * and only refresh the date view. replaceAllData swaps the adapter's contents in place.
 */
package com.zalrotia.grapes.wordmodule.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalrotia.grapes.common.util.AnimUtil
import com.zalrotia.grapes.common.util.DateTimeUtil
import com.zalrotia.grapes.widgets.util.ColorResolver
import com.zalrotia.grapes.widgets.view.GpTextView
import com.zalrotia.grapes.wordmodule.R
import com.zalrotia.grapes.wordmodule.bean.UserForgetWordBean
import kotlinx.android.synthetic.main.wordmodule_include_user_forget_word_book_item.view.*
import org.jetbrains.anko.textColor

class MyForgetWordBookAdapter constructor(private val list: List<UserForgetWordBean>) : BaseQuickAdapter<UserForgetWordBean, BaseViewHolder>(R.layout.wordmodule_include_user_forget_word_book_item, list) {

    override fun convert(helper: BaseViewHolder, item: UserForgetWordBean?) {
        bindItem(helper, item)
    }

    /**
     * Every bind passes through here, so bindPayloadUpdate decides between a full rebind and a
     * date-only refresh.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        bindPayloadUpdate(holder, position, payloads)
    }

    protected fun bindItem(helper: BaseViewHolder, bean: UserForgetWordBean?) {
        // A null bean leaves the row with whatever it showed before.
        if (bean == null) return
        helper.itemView.apply {
            holderLemmaTv.text = bean.lemma
            // A frequency of 3 is shown as "3次".
            holderFrequencyTv.text = "${bean.data.frequency}次"
            holderFrequencyTv.visibility = View.VISIBLE
            // Colors and background are reset on every bind because a recycled row may still show
            // a flipped card's translation styling.
            holderLemmaTv.textColor =
                ColorResolver.getColor(mContext, R.color.normal_text_color)
            holderLemmaTv.setBackgroundColor(ColorResolver.getColor(mContext, R.color.normal_foreground_color))
            judgeShowDate(holderDateTv, bean)
            setOnClickListener {
                // Flip the card to toggle between the word and its translation
                AnimUtil.flipX(holderLemmaTv, 300L) {
                    // When the flip callback passes true, the front with the lemma and count comes
                    // back; otherwise the translation shows in white text on the secondary color.
                    if (it) {
                        holderLemmaTv.text = bean.lemma
                        holderLemmaTv.textColor =
                            ColorResolver.getColor(mContext, R.color.normal_text_color)
                        holderFrequencyTv.visibility = View.VISIBLE
                        holderLemmaTv.setBackgroundColor(ColorResolver.getColor(mContext, R.color.normal_foreground_color))
                    } else {
                        holderLemmaTv.text = bean.translation
                        holderFrequencyTv.visibility = View.GONE
                        holderLemmaTv.textColor =
                            ColorResolver.getColor(mContext, R.color.white_text_color)
                        holderLemmaTv.setBackgroundColor(ColorResolver.getColor(mContext, R.color.app_secondary_color))
                    }
                }
            }
        }
    }

    fun bindPayloadUpdate(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        // With no payloads, super.onBindViewHolder does a full bind through convert.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position)
        } else {
            // Positions at or past list.size are skipped, so list[position] cannot throw.
            if (position >= list.size) return
            val bean = list[position]
            holder.itemView.apply {
                judgeShowDate(holderDateTv, bean)
            }
        }
    }

    private fun judgeShowDate(textView: TextView, bean: UserForgetWordBean) {
        // The date view shows only when showDate is set; otherwise it is GONE.
        if (bean.showDate) {
            textView.visibility = View.VISIBLE
            textView.text = DateTimeUtil.formatRelativeDay(bean.data.lastTestTime)
        } else {
            textView.visibility = View.GONE
        }
    }

    fun replaceAllData(newList: List<UserForgetWordBean>) {
        // Skipping the copy when newList is mData itself keeps clear() from emptying the source
        // before addAll reads it.
        if (newList !== mData) {
            mData.clear()
            mData.addAll(newList)
        }
    }
}
