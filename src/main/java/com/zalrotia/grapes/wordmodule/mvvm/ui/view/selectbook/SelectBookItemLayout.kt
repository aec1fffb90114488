/*
 * One group row of the book picker: it creates a sub-item view per book and acts as each one's
 * click listener. A click is first offered to the outer SelectBookListener, which can refuse it by
 * returning false. In mode 2, the owner then clears the selected book of every other group, so at
 * most one book is selected across the list. Other modes toggle the clicked book. selectedItem is
 * the field the owner reads when clearing.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.view.selectbook

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zalrotia.grapes.wordmodule.bean.SelectBookListBean
import com.zalrotia.grapes.wordmodule.databinding.SelectBookItemBinding
import com.zalrotia.grapes.wordmodule.listener.selectbook.SelectBookListener
import com.zalrotia.grapes.wordmodule.listener.selectbook.SelectBookSubItemClickListener

/**
 * One group of books: its name and a flexbox of SelectBookSubItemViews.
 */
@SuppressLint("ViewConstructor")
class SelectBookItemLayout(context: Context,
                           private val owner: SelectBookLayout,
                           private val listener: SelectBookListener,
                           private val firstTime: Boolean) : FrameLayout(context), SelectBookSubItemClickListener {

    /** The last book selected in this group. */
    var selectedItem: SelectBookSubItemView? = null

    private val binding = SelectBookItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(bean: SelectBookListBean) {
        binding.selectBookList = bean
        // Old sub-views are removed, so binding again does not duplicate books; null items leave
        // the group empty.
        binding.flexbox.removeAllViews()
        bean.items?.forEach { book ->
            binding.flexbox.addView(SelectBookSubItemView(context, this, this, firstTime).apply { setData(book) })
        }
        // Applies the group-name binding now instead of on the next frame.
        binding.executePendingBindings()
    }

    override fun onItemClick(view: View) {
        val item = view as SelectBookSubItemView
        // A book view with no bound book is ignored.
        val book = item.binding.selectBook ?: return
        // A false answer from the listener leaves the selection untouched.
        if (!listener.onItemClick(book)) return
        if (owner.mode == 2) {
            owner.clearSelection(item)
            item.setItemSelected(true)
            selectedItem = item
        } else {
            item.setItemSelected(!item.isItemSelected())
            // selectedItem changes only when a book becomes selected; deselecting one leaves the
            // field as it was.
            if (item.isItemSelected()) selectedItem = item
        }
    }
}
