/*
 * Runs the correction step of a short-conversation exercise, where the user listens again, changes
 * a single-choice answer and submits it to the view model. hasCorrectLiveData switches the screen
 * between two states. Before correction, the question is editable and player state is observed.
 * After correction, the question is locked, a result hint appears and the submit button turns into
 * next or complete. Every tap on the submit button calls vm.doCorrect with the current choice and
 * the host activity, which must implement ConversationListener.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.shortconversation

import android.arch.lifecycle.Observer
import android.view.View
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerControlView
import com.zalrotia.grapes.common.annotation.FragmentScope
import com.zalrotia.grapes.listenmodule.R
import com.zalrotia.grapes.listenmodule.listener.ConversationListener
import com.zalrotia.grapes.listenmodule.mvvm.ui.view.GpTimeBar
import com.zalrotia.grapes.listenmodule.mvvm.ui.view.SingleChoiceListenQuestionView
import com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.specialized_training.shortConversation.ShortStep1FragmentVM
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.widgets.view.GpButton
import com.zalrotia.grapes.widgets.view.GpTextView
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec

@ModuleSpec(target = FragmentScope::class)
@ViewModelSpec(viewModel = ShortStep1FragmentVM::class, repository = ViewModelFactory::class)
class ShortStep1Fragment : BaseShortConversationFragment<ShortStep1FragmentVM>() {

    /**
     * Maps player states to the base-class hooks: STATE_READY calls onPlaying, STATE_ENDED calls
     * onPaused, and all other states are ignored.
     */
    private val playStateObserver = Observer<Int> {
        if (it == null) {
            return@Observer
        }

        when (it) {
            Player.STATE_READY -> {
                onPlaying()
            }
            Player.STATE_ENDED -> {
                onPaused()
            }
        }
    }

    override fun initView() {
        super.initView()
        val controlView =
            requireView().findViewById<PlayerControlView>(R.id.shortPlayControlView)
        val progress = controlView.findViewById<GpTimeBar>(R.id.exo_progress)
        // With the time bar disabled, the audio cannot be scrubbed from the progress bar.
        progress.setEnabled(false)

        vm.hasCorrectLiveData.observe(this, Observer {
            it ?: return@Observer
            // The first value of the pair says whether correction has happened; the second,
            // whether the corrected answer is right, is read only when the first is true.
            if (!it.first) {
                beforeCorrect()
            } else {
                afterCorrect(it.second)
            }
        })
        requireView().findViewById<GpButton>(R.id.shortSubmitBtn)
            .setOnClickListener {
                // The activity cast throws if the host is not a ConversationListener. This
                // listener stays in place after correction, so the relabelled next or complete
                // button still goes through doCorrect.
                vm.doCorrect(
                    requireView().findViewById<SingleChoiceListenQuestionView>(R.id.questionView).choiceResult,
                    activity as ConversationListener
                )
            }
    }

    private fun afterCorrect(isRight: Boolean) {
        resetAnswerState()

        if (isRight) {
            // Success hint; both hint lines are rewritten in each branch.
            requireView().findViewById<GpTextView>(R.id.shortHintTv1).text = "Bingo！改对啦"
            requireView().findViewById<GpTextView>(R.id.shortHintTv2).text = "对照原文和音频巩固一下吧"
        } else {
            requireView().findViewById<GpTextView>(R.id.shortHintTv1).text = "啊哦，没改对"
            requireView().findViewById<GpTextView>(R.id.shortHintTv2).text = "对照原文和音频看看哪里没听懂吧"
        }
        requireView().findViewById<GpTextView>(R.id.shortHintTv1).setVisibility(View.VISIBLE)
        requireView().findViewById<GpButton>(R.id.shortSubmitBtn).setText(
            getString(
                when (isLastQuestion()) {
                    false -> R.string.listenmodule_next
                    true -> R.string.listenmodule_complete
                }
            )
        )
        requireView().findViewById<SingleChoiceListenQuestionView>(R.id.questionView)
            .setEnabled(false)
        // Once the answer is corrected, player state no longer drives onPlaying and onPaused.
        vm.playStateLiveData.removeObserver(playStateObserver)

        hideAnswerState()
    }

    /**
     * Reverses afterCorrect: hint line one is hidden, the question is re-enabled and the button
     * label goes back to commit.
     */
    private fun beforeCorrect() {
        resetRetryState()

        requireView().findViewById<GpTextView>(R.id.shortHintTv1).visibility = View.GONE
        requireView().findViewById<GpTextView>(R.id.shortHintTv2).text = "再听一遍，尝试订正错题"
        requireView().findViewById<GpButton>(R.id.shortSubmitBtn).text = getString(R.string.listenmodule_commit)
        requireView().findViewById<SingleChoiceListenQuestionView>(R.id.questionView)
            .setEnabled(true)
        // Reusing the single observer instance with the same owner means LiveData ignores a repeat
        // observe, so entering this state twice adds no duplicate callback.
        vm.playStateLiveData.observe(this, playStateObserver)

        showAnswerState()
    }

    override fun clickShowFull() {
        super.clickShowFull()
        // The full text comes from the view model after the base class has handled the click.
        showFullText(vm.getFullText())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
