/*
 * Lists brush-word units in a quick adapter and binds each one through data binding. The badge
 * count is the unit's word count, minus its too-easy words unless the unit includes them, and the
 * item is selected only when the unit is unlocked and that count is above zero. A click starts
 * brushing through the listener, or shows one of two lazily built hint dialogs when the unit is
 * locked or has no words left. A rebind with payloads recomputes count and selection and writes
 * them into the binding kept from the last full bind.
 */
package com.zalrotia.grapes.wordmodule.adapter

import android.databinding.DataBindingUtil
import android.databinding.ObservableBoolean
import android.databinding.ObservableInt
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalrotia.grapes.thirdpartys.umeng.EventTracker
import com.zalrotia.grapes.widgets.view.GpBadgeTextView
import com.zalrotia.grapes.widgets.view.GpHintDialog
import com.zalrotia.grapes.wordmodule.R
import com.zalrotia.grapes.wordmodule.bean.BrushWordUnitBean
import com.zalrotia.grapes.wordmodule.databinding.BrushWordUnitItemBinding
import com.zalrotia.grapes.wordmodule.listener.BrushUnitListener

class BrushSelectUnitAdapter(list: List<BrushWordUnitBean>, listener: BrushUnitListener) :
        BaseQuickAdapter<BrushWordUnitBean, BaseViewHolder>(R.layout.wordmodule_view_brush_word_unit_item, list) {
    val listener: BrushUnitListener
    /**
     * Holds the binding of the item most recently bound by bindUnit; the payload path in
     * onBindViewHolder writes into this one object.
     */
    var binding: BrushWordUnitItemBinding? = null
    override fun convert(helper: BaseViewHolder, item: BrushWordUnitBean?) {
        bindUnit(helper, item)
    }


    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        if(payloads.isNotEmpty()){
            // The first payload's string form is read as a boolean, true only for "true" ignoring
            // case; true counts every word, otherwise too-easy words are dropped, e.g. 10 words
            // with 4 too easy gives 6.
            val parsBoolean = payloads.get(0).toString().toBoolean()
            val item = data[position]
            val show = if(parsBoolean) item.wordCount() else (item.wordCount() - item.tooEasyCount())
            val check = item.isUnlocked() && show > 0

            binding?.badgeCount?.set(show)
            binding?.selected?.set(check)
        }
    }

    protected fun bindUnit(helper: BaseViewHolder, c: BrushWordUnitBean?) {
        if (c == null)
            return
        binding = DataBindingUtil.bind(helper.itemView)


        binding?.wordUnit = c
        val show = if(c.includeTooEasy()) c.wordCount() else (c.wordCount() - c.tooEasyCount())
        val check = c.isUnlocked() && show > 0

        // Observable fields are created on the first bind and reused after, so later sets notify
        // the views already bound to them.
        if (binding?.badgeCount == null) {
            binding?.badgeCount = ObservableInt(show)
        } else {
            binding?.badgeCount?.set(show)
        }
        if (binding?.selected == null) {
            binding?.selected = ObservableBoolean(check)
        } else {
            binding?.selected?.set(check)
        }


        val root = helper.itemView
        if (c.isLastTest()) {
            root.findViewById<GpBadgeTextView>(R.id.unitItemLastTest).visibility = View.VISIBLE
        } else {
            root.findViewById<GpBadgeTextView>(R.id.unitItemLastTest).visibility = View.INVISIBLE
        }

        root.setOnClickListener {
            EventTracker.onEvent(root.context, "单元/list-点击")
            if (c.isUnlocked()) {
                // The count is recomputed at click time; if every word is too easy, show is 0 and
                // the dialog opens instead of brushing.
                val show = if(c.includeTooEasy()) c.wordCount() else (c.wordCount() - c.tooEasyCount())
                if(show > 0) {
                    listener.startBrushWord(c)
                }else{
                    tooEasyDialog.show()
                }

            } else {
                cantReviewDialog.show()
                EventTracker.onEvent(root.context, "提示弹窗-曝光次数")
            }
        }
    }

    init {
        this.listener = listener
    }


    /**
     * Built on first access with the adapter's context and reused for every later click.
     */
    private val cantReviewDialogDelegate = lazy {
        GpHintDialog.Builder()
                .withDesc("不要心急，只有一个LIST（或单元）的单词全部学过后，才可以解锁快速复习哦~")
                .build(mContext)
    }

    private val cantReviewDialog: GpHintDialog
        get() {
            return cantReviewDialogDelegate.value
        }

    private val tooEasyDialogDelegate = lazy {
        GpHintDialog.Builder()
                .withDesc("所有单词都被设为了太简单，没有单词需要复习哦~")
                .build(mContext)
    }

    private val tooEasyDialog: GpHintDialog
        get() {
            return tooEasyDialogDelegate.value
        }
}
