/*
 * Pager of read-only question views, each wrapped in a ScrollView. pages holds the question views
 * now instantiated, by position, so setEyeOpen can update the live pages. Pages created later take
 * the eye state from the eyeOpen field in instantiateItem.
 */
package com.zalrotia.grapes.listenmodule.adapter

import android.app.Activity
import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import com.zalrotia.grapes.common.util.UiUtil
import com.zalrotia.grapes.listenmodule.bean.ConversationBean
import com.zalrotia.grapes.listenmodule.mvvm.ui.view.SingleChoiceListenQuestionView

/**
 * One page per short conversation of the result: its question, answered, read-only; the eye
 * shows or hides right and wrong on every page.
 */
class ShortResultPagerAdapter(
    private val activity: Activity,
    private val questions: List<ConversationBean.Question>,
    private var eyeOpen: Boolean
) : PagerAdapter() {
    private val pages = mutableMapOf<Int, SingleChoiceListenQuestionView>()

    override fun getCount(): Int = questions.size

    /**
     * The key object returned by instantiateItem is the ScrollView page itself.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val questionView = SingleChoiceListenQuestionView(activity).apply {
            val padding = UiUtil.dip2px(16f)
            setPadding(padding, padding, padding, padding)
            setQuestion(questions[position])
            // Disabled so the shown answer can't be changed. The eye state is applied before the
            // page is added.
            isEnabled = false
            updateEyeState(eyeOpen)
        }
        pages[position] = questionView
        val page = ScrollView(activity).apply { addView(questionView) }
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Dropped here so setEyeOpen never touches a destroyed page.
        pages.remove(position)
        container.removeView(obj as View)
    }

    fun setEyeOpen(eyeOpen: Boolean) {
        this.eyeOpen = eyeOpen
        pages.values.forEach { it.updateEyeState(eyeOpen) }
    }
}
