/*
 * Shows a flat list of unit, lesson and word rows, each with the layout registered for the bean's
 * type number. Full binds go through convert to bindItem, which picks a per-type binder. Binds
 * with payloads only reset the unit or word checkbox from the bean and leave the text and click
 * handlers as they were. A word tap toggles its checkbox, writes the result back to isSelect and
 * tells the listener; a unit tap tells the listener and flips that row's expand icon. setData
 * swaps the rows and the one expand flag shared by all unit rows, then redraws everything.
 */
package com.zalrotia.grapes.wordmodule.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.zalrotia.grapes.resource.iconfont.GpIcons
import com.zalrotia.grapes.wordmodule.R
import com.zalrotia.grapes.wordmodule.bean.SelectWordBean
import com.zalrotia.grapes.wordmodule.listener.SelectWordListener
import kotlinx.android.synthetic.main.wordmodule_include_lesson_item.view.*
import kotlinx.android.synthetic.main.wordmodule_include_unit_item.view.*
import kotlinx.android.synthetic.main.wordmodule_include_word_item.view.*

class SelectWordAdapter(list: List<SelectWordBean>, private val listener: SelectWordListener) :
        BaseQuickAdapter<SelectWordBean, BaseViewHolder>(list) {

    // Keeps the list given to the constructor; getItemViewType and payload binds index into it
    // rather than data, so they see rows from setData only when both names refer to the same list
    // object.
    private val items = list

    // One flag for all unit rows: true shows the collapse icon and the bottom divider and seeds
    // each row's click toggle; only setData changes it.
    private var isExpandState = false

    init {
        // item types: 1 = unit, 2 = lesson, 3 = word
        multiTypeDelegate = object : MultiTypeDelegate<SelectWordBean>() {
            override fun getItemType(t: SelectWordBean?): Int {
                // The bean is asserted non-null, so a null row throws here.
                return t!!.type
            }
        }
        multiTypeDelegate
                .registerItemType(1, R.layout.wordmodule_include_unit_item)
                .registerItemType(2, R.layout.wordmodule_include_lesson_item)
                .registerItemType(3, R.layout.wordmodule_include_word_item)
    }

    override fun convert(helper: BaseViewHolder?, item: SelectWordBean?) {
        bindItem(helper!!, item)
    }

    // Every bind, with or without payloads, is routed through bindPayloads.
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        bindPayloads(holder, position, payloads)
    }

    protected fun bindItem(holder: BaseViewHolder, bean: SelectWordBean?) {

        // A null bean leaves the row as it was.
        if (bean == null) {
            return
        }

        // A type other than 1, 2 or 3 binds nothing.
        when (bean.type) {
            1 -> {
                bindUnit(holder, bean)
            }
            2 -> {
                bindLesson(holder, bean)
            }
            3 -> {
                bindWord(holder, bean)
            }
        }
    }

    fun bindPayloads(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {

        // An empty payload list means a full bind, which the base adapter carries out.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position)
            return
        } else {
            // A position past the end of items is ignored.
            if (position >= items.size) return
            val bean = items[position]
            // Lesson rows and any other type keep their current views on a payload bind.
            if (bean.type == 1) {
                //更新unit的checkbox状态
                holder.itemView.holderUnitCheckbox.setState(bean.getUnitCheckboxState())
            } else if (bean.type == 3) {
                holder.itemView.holderWordCheckbox.isChecked = bean.isSelect
            }
        }
    }

    override fun getItemViewType(position: Int): Int {

        // A position outside items reports type -1.
        return if (position < items.size) items[position].type else -1
    }

    private fun bindUnit(holder: BaseViewHolder, bean: SelectWordBean) {
        holder.itemView.holderUnitTv.text = bean.name
        holder.itemView.holderUnitIcon.text = (if (isExpandState) GpIcons.GP_COLLAPSE else GpIcons.GP_EXPAND).iconText()
        // The tag holds this row's click toggle and is reset to the expand flag on every bind, so
        // the next click flips the icon shown.
        holder.itemView.holderUnitTv.tag = isExpandState
        holder.itemView.holderUnitCheckbox.visibility = if (bean.canSelect) View.VISIBLE else View.GONE
        holder.itemView.holderUnitCheckbox.setState(bean.getUnitCheckboxState())
        holder.itemView.holderUnitDividerBottom.visibility = if (isExpandState) View.VISIBLE else View.GONE
        //展开和收缩状态
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                listener.onUnitItemClick(bean)
                // Only a tag of false counts as collapsed. If the row was bound with isExpandState
                // false, the first tap sets the tag to true and shows the collapse icon, and the
                // second tap restores the expand icon; the listener runs before each flip.
                if (holder.itemView.holderUnitTv.tag == false) {
                    holder.itemView.holderUnitTv.tag = true
                    holder.itemView.holderUnitIcon.text = GpIcons.GP_COLLAPSE.iconText()
                } else {
                    holder.itemView.holderUnitTv.tag = false
                    holder.itemView.holderUnitIcon.text = GpIcons.GP_EXPAND.iconText()
                }
            }
        })
    }

    // Lesson rows set only their name and get no click handler.
    private fun bindLesson(holder: BaseViewHolder, bean: SelectWordBean) {
        holder.itemView.holderLessonTv.text = bean.name

    }

    private fun bindWord(holder: BaseViewHolder, bean: SelectWordBean) {
        //刷新改变状态
        holder.itemView.holderWordTv.text = bean.name
        holder.itemView.holderWordCheckbox.visibility = if (bean.canSelect) View.VISIBLE else View.GONE
        holder.itemView.holderWordCheckbox.isChecked = bean.isSelect
        //可勾选的点击事件
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // If canSelect is false, a tap changes nothing and the listener is not called.
                if (bean.canSelect) {
                    //checkbox切换选中状态
                    holder.itemView.holderWordCheckbox.toggle()
                    // The new checkbox state is read back into the bean, so later payload binds
                    // show the same value.
                    bean.isSelect = holder.itemView.holderWordCheckbox.isChecked
                    //选择单词改变
                    listener.onSelectWordChange(bean)
                }
            }
        })
    }

    fun setData(newList: List<SelectWordBean>, isExpand : Boolean) {
        data.clear()
        data.addAll(newList)
        isExpandState = isExpand
        // A full redraw is needed so that every unit row picks up the new expand flag.
        notifyDataSetChanged()
    }
}
