/*
 * Shows an article's full text inside a parent screen, with a close button that asks the parent to
 * hide it. Text handed in before the view exists is held in pendingText and pushed to the view
 * model once the observer is registered. Later text goes straight to the view model, which feeds
 * the TextView through contentLiveData.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.fragment

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalrotia.grapes.common.annotation.FragmentScope
import com.zalrotia.grapes.listenmodule.R
import com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.FullTextVM
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseFragment
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec

/**
 * The full text of the article, slid over the conversation screen; its close button hides it.
 */
@ModuleSpec(target = FragmentScope::class)
@ViewModelSpec(viewModel = FullTextVM::class, repository = ViewModelFactory::class)
class ConversationFragment : BaseFragment<FullTextVM>() {
    /**
     * Text received before the view existed. It is pushed once in onActivityCreated and then
     * cleared.
     */
    private var pendingText: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.listenmodule_fragment_full_text, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A null emission clears the text instead of leaving the previous article visible.
        vm.contentLiveData.observe(this, Observer { requireView().findViewById<TextView>(R.id.fullTextTv).text = it ?: "" })
        // The close button only works when the parent fragment is a BaseShowFullTextFragment.
        // Under any other parent the tap does nothing.
        requireView().findViewById<View>(R.id.fullTextClose).setOnClickListener {
            (parentFragment as? BaseShowFullTextFragment<*>)?.hideFullTextDialog()
        }
        pendingText?.let { vm.setData(it) }
        pendingText = null
    }

    fun setFullText(fullText: String) {
        // view is null before onCreateView and after the view is destroyed, so text set then waits
        // for the next onActivityCreated. If several texts arrive, only the last is kept.
        if (view == null) pendingText = fullText else vm.setData(fullText)
    }
}
