/*
 * Base for fragments with a full-text panel. On first use, a ConversationFragment is added hidden
 * to the subclass's container. After that it is shown or hidden with a slide-from-bottom
 * animation. showFullText sets the text before showing the panel; changeFullTextIfShow changes it
 * only while the panel is visible. Subclasses supply the toggle icon and the container id.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.fragment

import android.view.View
import com.zalrotia.grapes.listenmodule.R
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseFragment
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.widgets.view.GpImageView

/**
 * 全文显示
 */
abstract class BaseShowFullTextFragment<T: BaseViewModel> : BaseFragment<T>() {

    abstract fun getFullTextIcon(): GpImageView

    abstract fun getFullTextContainerId(): Int

    fun showFullTextIcon() {
        getFullTextIcon().visibility = View.VISIBLE
    }

    fun hideFullTextIcon() {
        getFullTextIcon().visibility = View.GONE
    }

    fun hideFullTextDialog() {
        val fullTextFragment = getFullTextFragment()
        childFragmentManager.beginTransaction().run {
            setCustomAnimations(R.anim.slide_bottom_in, R.anim.slide_bottom_out)
            hide(fullTextFragment)
            commit()
        }
    }

    private fun showFullTextDialog() {
        val fullTextFragment = getFullTextFragment()
        childFragmentManager.beginTransaction().run {
            setCustomAnimations(R.anim.slide_bottom_in, R.anim.slide_bottom_out)
            show(fullTextFragment)
            commit()
        }
    }

    fun showFullText(fullText: String) {
        val fullTextFragment = getFullTextFragment()
        fullTextFragment.setFullText(fullText)
        showFullTextDialog()
    }

    fun changeFullTextIfShow(fullText: String) {
        val fullTextFragment = getFullTextFragment()

        // Right after the lazy creation the panel is hidden, so the text is not set here;
        // showFullText supplies it later.
        if (fullTextFragment.isVisible) {
            fullTextFragment.setFullText(fullText)
        }
    }

    /**
     * Built once, by the first call that needs the panel. getFullTextContainerId must name a view
     * inside this fragment's layout, because the child fragment manager is used.
     */
    private val fullTextFragmentLazy = lazy {
        // init ConversationFragment
        childFragmentManager.beginTransaction().run {
            val fullTextFragment = ConversationFragment()
            add(getFullTextContainerId(), fullTextFragment)
            hide(fullTextFragment)
            commit()
            return@lazy fullTextFragment
        }
    }

    private fun getFullTextFragment(): ConversationFragment {
        return fullTextFragmentLazy.value
    }
}
