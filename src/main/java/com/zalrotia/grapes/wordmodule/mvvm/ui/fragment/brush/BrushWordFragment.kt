/*
 * Shows a word as a quiz card: the question layout fills the preLayout stub and the yes/no buttons
 * fill nextLayout. The answer group stays hidden until showAllTranslation is tapped; that tap
 * animates the answer in and may voice the word. A yes or no tap stores a ProcessResult in the
 * view model and then submits it. Each word change cancels pronunciation, clears the collocations
 * and hides the answer again. If the expanded section is open, it is collapsed first.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.brush

import android.os.Bundle
import android.support.transition.Explode
import android.support.transition.Fade
import android.support.transition.TransitionSet
import android.view.View
import android.view.ViewGroup
import com.zalrotia.grapes.common.annotation.FragmentScope
import com.zalrotia.grapes.common.rx.RxUtils
import com.zalrotia.grapes.common.transition.TransitionHelper
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.wordmodule.R
import com.zalrotia.grapes.wordmodule.adapter.CollocAdapter
import com.zalrotia.grapes.wordmodule.constants.ProcessResult
import com.zalrotia.grapes.wordmodule.mvvm.ui.process.BaseWordDetailFragment
import com.zalrotia.grapes.wordmodule.mvvm.vm.brushword.BrushWordFragmentVM
import com.jakewharton.rxbinding2.view.RxView
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec
import kotlinx.android.synthetic.main.wordmodule_fragment_base_word_detail.*
import kotlinx.android.synthetic.main.wordmodule_fragment_word_detail_scroll.*
import kotlinx.android.synthetic.main.wordmodule_view_brush_word_question_group_by_contraintlayout.*
import kotlinx.android.synthetic.main.wordmodule_view_yesorno_group_by_contraintlayout.*

@ModuleSpec(target = FragmentScope::class)
@ViewModelSpec(
    viewModel = BrushWordFragmentVM::class,
    repository = ViewModelFactory::class
)
class BrushWordFragment : BaseWordDetailFragment<BrushWordFragmentVM>() {


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()
        // Must come after initViews, because yesBtn, noBtn and showAllTranslation live in the
        // layouts inflated there.
        initClickListeners()
    }

    // Inflates the question layout (full height) and the yes/no layout into their stubs
    private fun initViews() {
        preLayout.apply {
            // The height is set before inflate because the inflated view takes the stub's layout
            // params, so the question group fills the full height.
            layoutParams = layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
            layoutResource = R.layout.wordmodule_view_brush_word_question_group_by_contraintlayout
            inflate()
        }
        nextLayout.apply {
            layoutResource = R.layout.wordmodule_view_yesorno_group_by_contraintlayout
            inflate()
        }
    }


    override fun onWordChanged() {
        super.onWordChanged()
        resetViews()
    }

    private fun resetViews() {
        cancelPronunciation()
        if (recycleView.adapter != null) {
            (recycleView.adapter as CollocAdapter).setNewData(null)
        }
        groupAnswer.visibility = View.INVISIBLE
        showAllTranslation.visibility = View.VISIBLE
        // If the expanded section is showing, its click listener is run to close it. That way the
        // next word starts collapsed before the section is hidden below.
        if (groupExpandPacked?.visibility == View.VISIBLE) {
            expandTv?.callOnClick()
        }
        groupExpandPacked?.visibility = View.GONE
        expandTv?.visibility = View.GONE
    }

    private fun initClickListeners() {
        RxView.clicks(yesBtn)
            .compose(RxUtils.LoadingTransformer.clickTransformer())
            .subscribe {
                vm.setResult(ProcessResult.YES)
                // The result is set first so that submitResult sends the answer that was just
                // chosen.
                vm.submitResult()
            }
        RxView.clicks(noBtn)
            .compose(RxUtils.LoadingTransformer.clickTransformer())
            .subscribe {
                vm.setResult(ProcessResult.NO)
                vm.submitResult()
            }
        RxView.clicks(showAllTranslation)
            .compose(RxUtils.LoadingTransformer.clickTransformer())
            .subscribe {
                showAnswerView()
                tryVoiceAuto()
            }
    }


    private fun showAnswerView() {
        // Explode moves scrollableViews out. The fade on the translation views starts 200 ms
        // later, so they appear after that movement begins.
        val fadeViews = TransitionSet()
            .addTransition(
                Explode()
                    .addTarget(scrollableViews)
            )
            .addTransition(
                Fade()
                    .setStartDelay(200)
                    .addTarget(ph_before_expand)
                    .addTarget(cnTv)
                    .addTarget(expandTv)
                    .addTarget(divide)
            )

        // Visibility changes made inside this block are animated by the fadeViews transition set.
        TransitionHelper.beginDelayedTransition(constraintLayout, fadeViews) {
            showAllTranslation.visibility = View.GONE
            groupAnswer.visibility = View.VISIBLE
            if (!vm.isCollocExpanded()) {
                // Same rule as on the detail screen: the footer shows only while the list is
                // collapsed and more collocations exist than the limited count.
                groupRecycleFootView.visibility = (if (vm.allCollocSize() > vm.limitedCollocSize) View.VISIBLE else View.GONE)
            }
            // Run once the answer group is visible, so the expand text shows only when the
            // translation needs it.
            setUpExpandTvVisible()
        }
    }

}
