/*
 * Shows a list of books where only the book whose id matches the id given at construction is
 * marked enabled. getItemView inflates each row through data binding and stores the binding in the
 * row view's tag. MyViewHolder reads that binding back, and convert passes each item to bindItem,
 * which loads the cover and fills the binding variables.
 */
package com.zalrotia.grapes.usermodule.adapter

import android.databinding.DataBindingUtil
import android.databinding.ObservableBoolean
import android.databinding.ViewDataBinding
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalrotia.grapes.thirdpartys.glide.GlideApp
import com.zalrotia.grapes.usermodule.BR
import com.zalrotia.grapes.usermodule.R
import com.zalrotia.grapes.usermodule.bean.ChooseBookBean
import com.zalrotia.grapes.widgets.view.GpImageView

class ChooseBookAdapter(private val selectedBookId: Long, list : List<ChooseBookBean>)
    : BaseQuickAdapter<ChooseBookBean, ChooseBookAdapter.MyViewHolder>(R.layout.usermodule_view_choose_book_item, list) {
    override fun convert(helper: MyViewHolder, item: ChooseBookBean?) {
        bindItem(helper, item)
    }

    class MyViewHolder(view: View) : BaseViewHolder(view) {
        fun getBinding(): ViewDataBinding {
            // Reads the binding that getItemView stored on the row view under this same tag key.
            return itemView.getTag(R.id.BaseQuickAdapter_databinding_support) as ViewDataBinding
        }
    }

    protected fun bindItem(helper: MyViewHolder, bean: ChooseBookBean?) {
        if (bean == null) return
        val binding: ViewDataBinding = helper.getBinding()
        val itemView = helper.itemView
        GlideApp.with(itemView.context).load(bean.img).into(itemView.findViewById<GpImageView>(R.id.bookItemImg))
        binding.setVariable(BR.book, bean)
        // A new ObservableBoolean is built on every bind and is true only when the book's id
        // equals selectedBookId, so a recycled row never keeps the previous book's flag.
        binding.setVariable(BR.enabled, ObservableBoolean(bean.id == selectedBookId))
        // Applies the variables now rather than on the next frame, so a reused row does not
        // briefly show the old book.
        binding.executePendingBindings()
    }

    override fun getItemView(layoutResId: Int, parent: ViewGroup?): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(mLayoutInflater, layoutResId, parent, false)
        // The binding is null when the layout is not a data-binding layout, and the library's own
        // inflation is used in that case.
        if (binding != null) {
            val view = binding.root
            view.setTag(R.id.BaseQuickAdapter_databinding_support, binding)
            return view
        } else {
            return super.getItemView(layoutResId, parent)
        }
    }
}
