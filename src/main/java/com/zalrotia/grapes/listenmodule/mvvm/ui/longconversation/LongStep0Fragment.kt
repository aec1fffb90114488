/*
 * Runs the timed answering step of a long-conversation exercise by reacting to view-model LiveData
 * for playback state, preview time, answer countdown and play/pause hiding. When playback becomes
 * ready, answers and question states are cleared. When playback ends, the answer countdown starts.
 * When the countdown reaches zero, or the submit button is clicked, the chosen answers go to the
 * view model. The observers are registered in initView and touch views through requireView(), so
 * they assume the fragment's view exists while they fire.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.longconversation

import android.arch.lifecycle.Observer
import android.view.View
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerControlView
import com.zalrotia.grapes.common.annotation.FragmentScope
import com.zalrotia.grapes.listenmodule.R
import com.zalrotia.grapes.listenmodule.listener.ConversationListener
import com.zalrotia.grapes.listenmodule.mvvm.ui.view.SingleChoiceListenQuestionView
import com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.specialized_training.longConversation.LongStep0FragmentVM
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.widgets.view.GpButton
import com.zalrotia.grapes.widgets.view.GpTextView
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec

@ModuleSpec(target = FragmentScope::class)
@ViewModelSpec(viewModel = LongStep0FragmentVM::class, repository = ViewModelFactory::class)
class LongStep0Fragment :
    BaseLongConversationFragment<LongStep0FragmentVM>() {

    override fun initView() {
        super.initView()
        viewModel.playStateLiveData.observe(this, Observer {
            // Null states are ignored, and states other than READY and ENDED fall through the when
            // without effect.
            it ?: return@Observer
            when (it) {
                Player.STATE_READY -> {
                    play()
                }
                Player.STATE_ENDED -> {
                    // audio finished: start the answering countdown
                    onCountdownFinished()
                    // The same answer time both starts the countdown and fills the hint, truncated
                    // to Int for display.
                    val time = viewModel.getAnswerTime()
                    viewModel.countDown(time)
                    requireView().findViewById<GpTextView>(R.id.longHintTv2).text =
                        formatAnswerTime(time.toInt())
                }

            }
        })
        viewModel.previewTimeLiveData.observe(this, Observer {
            // A null preview time is shown as zero.
            requireView().findViewById<GpTextView>(R.id.longHintTv2).text =
                formatPreviewTime(it?.toInt() ?: 0)
        })
        viewModel.timeLiveData.observe(this, Observer {
            it ?: return@Observer
            // A positive count keeps submit enabled and appends it to the label, so 12 gives the
            // commit text followed by "(12s)". Zero or a negative count means time is up.
            if (it > 0) {
                requireView().findViewById<GpButton>(R.id.longSubmitBtn).isEnabled = true
                requireView().findViewById<GpButton>(R.id.longSubmitBtn).text =
                    getString(R.string.listenmodule_commit) + "(${it}s)"
            } else {
                // time is up: stop playback and submit automatically
                requireView().findViewById<PlayerControlView>(R.id.longPlayControlView).player =
                    null
                submit()
            }
        })
        viewModel.hidePlayOrPauseLiveData.observe(this, Observer {
            onHidePlayOrPause()
        })

        // Player control actions are routed through the base class's controlDispatcher.
        requireView().findViewById<PlayerControlView>(R.id.longPlayControlView).setControlDispatcher(controlDispatcher)
        requireView().findViewById<GpButton>(R.id.longSubmitBtn).setOnClickListener {
            submit()
        }
    }

    /**
     * Builds one choice result per question view, in questionViews order, then hides exo_auto_tv
     * inside the control view. The hosting activity must implement ConversationListener, or the
     * cast throws ClassCastException.
     */
    private fun submit() {
        val answers = questionViews.map {
            it.getChoiceResult()
        }.toIntArray()
        requireView().findViewById<View>(R.id.longPlayControlView).findViewById<View>(R.id.exo_auto_tv).visibility =
            View.GONE
        viewModel.submit(answers, activity as ConversationListener)
    }

    /**
     * After the base setup, each question view is put into its normal state.
     */
    override fun initQuestionViewState(questionView: SingleChoiceListenQuestionView) {
        super.initQuestionViewState(questionView)
        questionView.setNormalState()
    }

    private fun setQuestionViewNormal() {
        questionViews.forEach {
            it.resetState()
        }
    }

    /**
     * Runs on each READY state, so answers and question view states are reset every time playback
     * becomes ready.
     */
    private fun play() {
        resetAnswers()
        setQuestionViewNormal()
        requireView().findViewById<GpTextView>(R.id.longHintTv2).text =
            getHintText(2)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
