/*
 * Shows an exam paper as one RecyclerView list of Bean rows, plus a footer row once setFooterView
 * is called. The view type chooses the view: plain text views for sections and tips, the footer
 * view, or an ExamMockArticleView built for the article's mode. modes maps each position to the
 * article view now bound there, so callers can reach the live article views. onBindViewHolder
 * keeps it current as views are recycled.
 */
package com.zalrotia.grapes.listenmodule.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import aldevik.github.com.library.SimpleKeyboard
import com.zalrotia.grapes.common.util.UiUtil
import com.zalrotia.grapes.listenmodule.bean.ExamMockSectionBean
import com.zalrotia.grapes.listenmodule.mvvm.ui.view.exammock.ExamMockMode30Dialog
import com.zalrotia.grapes.listenmodule.mvvm.ui.view.exammock.mode.ExamMockArticleView
import com.zalrotia.grapes.listenmodule.mvvm.ui.view.exammock.mode.IExamMockMode
import com.zalrotia.grapes.widgets.view.GpTextView

/**
 * The paper as one list: section headers (-100), tips (-101), articles (their mode as view type),
 * then the footer. modes holds, by position, the article view shown there (null for the rest).
 */
class ExamMockProcessAdapter(
    private val list: MutableList<Bean>,
    private val mode30Dialog: ExamMockMode30Dialog?,
    private val keyboard: SimpleKeyboard?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    data class Bean(
        val viewType: Int,
        val name: String? = null,
        val tips: String? = null,
        val article: ExamMockSectionBean.ExamMockArticleBean? = null
    )

    private class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Sized once to the list's size at construction, one slot per row; positions that are not
     * articles stay null.
     */
    val modes: MutableList<IExamMockMode?> = MutableList(list.size) { null }
    private var footerView: View? = null

    fun setFooterView(view: View) {
        footerView = view
        notifyDataSetChanged()
    }

    /**
     * The footer row exists only after setFooterView; setting it refreshes the whole list.
     */
    override fun getItemCount(): Int = list.size + if (footerView == null) 0 else 1

    override fun getItemViewType(position: Int): Int = if (position >= list.size) FOOTER else list[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = when (viewType) {
            // Only asked for when footerView is set, because getItemCount and getItemViewType
            // count the footer only then.
            FOOTER -> footerView!!
            SECTION, TIPS -> GpTextView(parent.context).apply {
                val padding = UiUtil.dip2px(16f)
                setPadding(padding, padding, padding, 0)
                // Sections use 18sp; tips keep the view's default size. Both get 16dp padding
                // except at the bottom.
                if (viewType == SECTION) textSize = 18f
            }
            else -> ExamMockArticleView(parent.context, viewType, mode30Dialog, keyboard)
        }
        // Full width, own height, so each row spans the list.
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The footer position has nothing to bind.
        if (position >= list.size) return
        val bean = list[position]
        val view = holder.itemView
        // A recycled article view may still sit at its old position. Clearing it by identity keeps
        // each view in one slot only: a view bound at 3 and then at 8 leaves modes[3] null and
        // modes[8] set to it.
        for (i in modes.indices) if (modes[i] === view) modes[i] = null
        when (view) {
            is ExamMockArticleView -> {
                bean.article?.let { view.bind(it) }
                modes[position] = view
            }
            is GpTextView -> view.text = listOfNotNull(bean.name, bean.tips).joinToString("\n")
        }
    }

    companion object {
        const val SECTION = -100
        const val TIPS = -101
        private const val FOOTER = -102
    }
}
