/*
 * Fills a data-bound sub-item view from a SelectBookBean, deriving a title from either its unit
 * count or its word counts. Clicks are forwarded to the listener, and a selected item registers
 * itself as the parent layout's selectedItem. Selection is kept both on the bean and in an
 * ObservableBoolean that the binding watches. setData must run before isItemSelected or
 * setItemSelected, because both dereference binding values with !! that setData assigns.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.view.selectbook

import android.content.Context
import android.databinding.ObservableBoolean
import android.view.LayoutInflater
import com.zalrotia.grapes.widgets.layout.GpConstraintLayout
import com.zalrotia.grapes.wordmodule.bean.SelectBookBean
import com.zalrotia.grapes.wordmodule.databinding.SelectBookSubItemBinding as WordmoduleViewSelectBookSubItemBinding
import com.zalrotia.grapes.wordmodule.listener.selectbook.SelectBookSubItemClickListener

class SelectBookSubItemView(context: Context?, val listener: SelectBookSubItemClickListener,
                            val parent: SelectBookItemLayout,
                            val isFirstTime: Boolean) : GpConstraintLayout(context) {

	var binding: WordmoduleViewSelectBookSubItemBinding

	init {
		binding = WordmoduleViewSelectBookSubItemBinding.inflate(LayoutInflater.from(context), this, true)
	}

	fun setData(data: SelectBookBean) {
		binding.selectBook = data
		binding.selected = ObservableBoolean(data.isSelected)
		// The expanded state comes from the constructor flag, not from the bean.
		binding.expanded = ObservableBoolean(isFirstTime)
		if (data.brushUnit != null) {
			// -1 表示未下载，否则为单元数
			binding.title = data.brushUnit!!.unitCount().let {
				// For example, 5 units with pattern 1 gives "5个UNIT", and any other pattern gives
				// "5个LIST".
				if (it == -1) {
					"未下载"
				} else if (data.pattern() == 1) {
					"${data.brushUnit!!.unitCount()}个UNIT"
				} else {
					"${data.brushUnit!!.unitCount()}个LIST"
				}
			}
		} else {
			// For example, wordsCount 300 gives "总300词" when unlearnCount is -1, or "20/300" when
			// unlearnCount is 20.
			binding.title = if (data.unlearnCount == -1) {
				StringBuilder().apply {
					append("总")
					append(data.wordsCount.toString())
					append("词")
				}.toString()
			} else {
				StringBuilder().apply {
					append(data.unlearnCount)
					append('/')
					append(data.wordsCount)
				}.toString()
			}
		}
		this.setOnClickListener {
			listener.onItemClick(it)
		}
		// An unselected bean leaves the parent's selectedItem unchanged.
		if (data.isSelected) {
			parent.selectedItem = this
		}
	}

	fun isItemSelected(): Boolean {
		return binding.selected!!.get()
	}

	/**
	 * Updates the bean as well as the observable, so a later setData with the same bean keeps the
	 * new state.
	 */
	fun setItemSelected(select: Boolean) {
		binding.selectBook!!.isSelected = select
		binding.selected!!.set(select)
	}
}
