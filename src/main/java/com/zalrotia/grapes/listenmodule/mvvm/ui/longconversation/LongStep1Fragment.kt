/*
 * Runs the correction step of a long-conversation exercise, where the learner replays the audio,
 * changes answers and submits them for checking. initView calls beforeCorrect once to show the
 * retry UI and start observing playback state. A value on hasCorrectLiveData triggers
 * afterCorrect, which switches to the completed UI, disables the questions and stops observing
 * playback. The playback time bar stays disabled in both phases.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.longconversation

import android.arch.lifecycle.Observer
import android.view.View
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerControlView
import com.zalrotia.grapes.common.annotation.FragmentScope
import com.zalrotia.grapes.listenmodule.R
import com.zalrotia.grapes.listenmodule.listener.ConversationListener
import com.zalrotia.grapes.listenmodule.mvvm.ui.view.GpTimeBar
import com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.specialized_training.longConversation.LongStep1FragmentVM
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.widgets.layout.GpScrollView
import com.zalrotia.grapes.widgets.view.GpButton
import com.zalrotia.grapes.widgets.view.GpTextView
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec

@ModuleSpec(target = FragmentScope::class)
@ViewModelSpec(viewModel = LongStep1FragmentVM::class, repository = ViewModelFactory::class)
class LongStep1Fragment : BaseLongConversationFragment<LongStep1FragmentVM>() {

    /**
     * Held in a field so that afterCorrect can remove the same instance that beforeCorrect
     * registered. READY clears the answers and ENDED calls onCountdownFinished.
     */
    private val playStateObserver = Observer<Int> {
        it ?: return@Observer
        when (it) {
            Player.STATE_READY -> {
                resetAnswers()
            }
            Player.STATE_ENDED -> {
                onCountdownFinished()
            }
        }
    }

    override fun initView() {
        super.initView()
        // Disables the progress time bar inside the player control view.
        requireView().findViewById<PlayerControlView>(R.id.longPlayControlView).findViewById<GpTimeBar>(R.id.exo_progress)
            .setEnabled(false)
        beforeCorrect()
        viewModel.hasCorrectLiveData.observe(this, Observer {
            it ?: return@Observer
            // Null results are ignored. True selects the success hint texts and false selects the
            // failure texts.
            afterCorrect(it)
        })
        // Each click sends the current choices, in questionViews order, to doCorrect. The hosting
        // activity must implement ConversationListener.
        requireView().findViewById<GpButton>(R.id.longSubmitBtn).setOnClickListener {
            val answers = questionViews.map {
                it.getChoiceResult()
            }.toIntArray()
            viewModel.doCorrect(answers, activity as ConversationListener)
        }
    }

    private fun afterCorrect(isRight: Boolean) {
        // Returns the scroll view to the top before the result hints are shown.
        requireView().findViewById<GpScrollView>(R.id.longScrollView).scrollTo(0, 0)
        hideHints()
        if (isRight) {
            requireView().findViewById<GpTextView>(R.id.longHintTv1).text =
                "Bingo！改对啦"
            requireView().findViewById<GpTextView>(R.id.longHintTv2).text =
                "对照原文和音频巩固一下吧"
        } else {
            requireView().findViewById<GpTextView>(R.id.longHintTv1).text =
                "啊哦，没改对"
            requireView().findViewById<GpTextView>(R.id.longHintTv2).text =
                "对照原文和音频看看哪里没听懂吧"
        }

        requireView().findViewById<GpTextView>(R.id.longHintTv1).visibility = View.VISIBLE
        requireView().findViewById<GpButton>(R.id.longSubmitBtn).text =
            getString(R.string.listenmodule_complete)
        requireView().findViewById<GpButton>(R.id.longSubmitBtn).isEnabled = true
        // Question views are disabled, so the corrected answers can no longer change, while the
        // button stays enabled with the complete label.
        questionViews.forEach { it.isEnabled = false }
        // Without this removal, a later READY state would call resetAnswers and clear the answers
        // already corrected.
        viewModel.playStateLiveData.removeObserver(playStateObserver)
        showCompletedState()
    }

    private fun beforeCorrect() {
        hideResultHints()
        requireView().findViewById<GpTextView>(R.id.longHintTv1).visibility = View.GONE
        requireView().findViewById<GpTextView>(R.id.longHintTv2).text = "再听一遍，尝试订正错题"
        requireView().findViewById<GpButton>(R.id.longSubmitBtn).text =
            getString(R.string.listenmodule_commit)
        requireView().findViewById<GpButton>(R.id.longSubmitBtn).isEnabled = true
        questionViews.forEach { it.isEnabled = true }
        // The observer is tied to this fragment's lifecycle and is removed explicitly in
        // afterCorrect.
        viewModel.playStateLiveData.observe(this, playStateObserver)
        showRetryState()
    }


    override fun clickShowFull() {
        super.clickShowFull()
        // The full text comes from the view model and is shown after the base class handles the
        // click.
        showFullText(viewModel.getFullText())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
