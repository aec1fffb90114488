/*
 * Base for conversation result screens. It turns on an options menu inflated from the exam-mock
 * menu, hides the catalogue item and routes errorReport to vm.reportError. setTabState builds a
 * 32dp round tab per question, coloured by its status, and stores that status as the tab's tag.
 * The other helpers forward to it or to the base fragment.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.conversation

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.TextView
import com.zalrotia.grapes.resource.iconfont.GpIconFontModule
import com.zalrotia.grapes.common.util.UiUtil
import com.zalrotia.grapes.listenmodule.R
import com.zalrotia.grapes.listenmodule.mvvm.ui.fragment.specialized_training.BaseConversationFragment
import com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.specialized_training.BaseConversationResultFragmentVM
import com.zalrotia.grapes.widgets.util.ColorResolver
import com.zalrotia.grapes.widgets.view.GpTextView

/**
 * The result of a conversation: one tab per question coloured by its result (0 not answered,
 * 1 wrong, 3 right), the full text, and the menu's error report.
 */
abstract class BaseConversationResultFragment<T : BaseConversationResultFragmentVM> : BaseConversationFragment<T>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater?.inflate(R.menu.listenmodule_exam_mock, menu)
        // The shared menu holds a catalogue item too; it is hidden here, so only the error report
        // is left.
        menu?.findItem(R.id.catalogue)?.isVisible = false
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Every other item goes to super.
        return if (item?.itemId == R.id.errorReport) {
            vm.reportError()
            true
        } else super.onOptionsItemSelected(item)
    }

    fun setTabState(text: String, status: Int, tabLayout: TabLayout) {
        val context = requireContext()
        val size = UiUtil.dip2px(32f)
        val tabView = GpTextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(size, size)
            gravity = Gravity.CENTER
            this.text = text
        }
        // Status 3 is green, 1 red, 2 yellow. Any other value, 0 included, is gray.
        val (color, background) = when (status) {
            3 -> R.color.green_white_selector to R.drawable.circle_white_green_selector
            1 -> R.color.red_white_selector to R.drawable.circle_white_red_selector
            2 -> R.color.yellow_white_selector to R.drawable.circle_white_yellow_selector
            else -> R.color.gray_white_selector to R.drawable.circle_white_gray_selector
        }
        // A colour state list, so the text colour changes with the tab's state.
        tabView.setTextColor(resources.getColorStateList(color))
        tabView.background = ColorResolver.getDrawable(context, background)
        // The tag carries the status, so later code can read a tab's result from the tab itself.
        tabLayout.addTab(tabLayout.newTab().setCustomView(tabView).setTag(status))
    }

    /**
     * Same as setTabState.
     */
    fun addResultTab(text: String, status: Int, tabLayout: TabLayout) = setTabState(text, status, tabLayout)

    fun updateFullText(fullText: String) = changeFullTextIfShow(fullText)

    /** The eye (R.id.resultEye) shows its icon-font glyph. */
    fun initEye() {
        // Does nothing while there is no view or no eye view in it.
        view?.findViewById<TextView>(R.id.resultEye)?.typeface = GpIconFontModule.INSTANCE.getTypeface(requireContext())
    }
}
