package com.zalrotia.grapes.wordmodule.mvvm.ui.view.selectbook

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zalrotia.grapes.widgets.view.GpTextView
import com.zalrotia.grapes.wordmodule.bean.SelectBookListBean
import com.zalrotia.grapes.wordmodule.listener.selectbook.SelectBookListener

/**
 * The server's book list, one SelectBookItemLayout a group. Mode 1 lets several books be chosen,
 * mode 2 only one in the whole list.
 */
class SelectBookLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    var mode = 1
        private set

    init {
        orientation = VERTICAL
    }

    fun setData(list: List<SelectBookListBean>, listener: SelectBookListener, mode: Int) = show(list, listener, mode, false)

    fun setBookList(list: List<SelectBookListBean>, listener: SelectBookListener, firstTime: Boolean) = show(list, listener, 1, firstTime)

    private fun show(list: List<SelectBookListBean>, listener: SelectBookListener, mode: Int, firstTime: Boolean) {
        this.mode = mode
        removeAllViews()
        list.forEach { addView(SelectBookItemLayout(context, this, listener, firstTime).apply { setData(it) }) }
    }

    fun showError(t: Throwable?) {
        removeAllViews()
        addView(GpTextView(context).apply {
            text = "加载失败：${t?.message ?: ""}"
            setPadding(48, 48, 48, 48)
        })
    }

    /** Mode 2: the one selected book of every group but [keep] is deselected. */
    internal fun clearSelection(keep: SelectBookSubItemView) {
        for (i in 0 until childCount) {
            (getChildAt(i) as? SelectBookItemLayout)?.selectedItem?.takeIf { it != keep }?.setItemSelected(false)
        }
    }
}
