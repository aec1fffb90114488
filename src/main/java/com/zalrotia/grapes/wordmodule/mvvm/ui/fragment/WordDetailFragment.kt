/*
 * Shows a word's detail and resets every view when the word changes, so each new word starts from
 * the first layout. When the activity is created it saves the layout's starting constraints,
 * rechecks whether the expand text is needed each time the full translation text changes, and
 * shows the collocation footer as the collocation data arrives. onWordChanged clears the texts and
 * the list, restores the saved constraints and hides the footer. refreshWordDetail passes a new
 * word id to setData.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.fragment

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.constraint.ConstraintSet
import android.view.Gravity
import android.view.View
import com.zalrotia.grapes.common.annotation.FragmentScope
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.wordmodule.R
import com.zalrotia.grapes.wordmodule.adapter.CollocAdapter
import com.zalrotia.grapes.wordmodule.mvvm.ui.process.BaseWordDetailFragment
import com.zalrotia.grapes.wordmodule.mvvm.vm.fragment.WordDetailFragmentVM
import com.jakewharton.rxbinding2.widget.RxTextView
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec
import kotlinx.android.synthetic.main.wordmodule_fragment_base_word_detail.*
import kotlinx.android.synthetic.main.wordmodule_fragment_word_detail_scroll.*

@ModuleSpec(target = FragmentScope::class)
@ViewModelSpec(
    viewModel = WordDetailFragmentVM::class,
    repository = ViewModelFactory::class
)
class WordDetailFragment : BaseWordDetailFragment<WordDetailFragmentVM>() {
    // Copy of the layout's starting constraints; it is filled once in onActivityCreated and
    // applied again in onWordChanged.
    private val originSets = ConstraintSet()
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must run before anything moves a constraint, or the copy would not hold the starting
        // layout.
        originSets.clone(constraintLayout)
        RxTextView.textChanges(cnAllTv).subscribe { setUpExpandTvVisible() }
        vm.colloc.observe(this, Observer {
            if (!vm.isCollocExpanded()) {
                // With 12 collocations and a limit of 5 the footer is shown; with 5 or fewer it is
                // hidden. It is left alone once the list is expanded.
                groupRecycleFootView.visibility = (if (vm.allCollocSize() > vm.limitedCollocSize) View.VISIBLE else View.GONE)
            }
        })
    }

    /**
     * 对外提供刷新方法
     */
    fun refreshWordDetail(wordId: Long) {
        setData(wordId)
    }

    override fun onWordChanged() {
        super.onWordChanged()
        if (recycleView.adapter != null) {
            (recycleView.adapter as CollocAdapter).setNewData(null)
        }
        cnTv.text = ""
        cnAllTv.text = ""
        wordTv?.text = ""
        // Puts back the saved constraints, undoing any layout change made for the previous word.
        constraintLayout?.apply { originSets.applyTo(constraintLayout) }
        phoneticTv?.text = ""
        wordTv?.gravity = Gravity.CENTER_HORIZONTAL
        recycleView?.removeAllViews()
        // Returns the footer to its collapsed look: the expand label and an unrotated arrow.
        recycleFootView?.text = getString(R.string.process_mode10_expand)
        recycleFootViewImg?.rotation = 0F
        groupRecycleFootView.visibility = View.GONE
    }

    // Turns off automatic pronunciation on this screen.
    override fun canAutoVoc(): Boolean {
        return false
    }

}
