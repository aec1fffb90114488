/*
 * Drives step 0 of a short conversation: a preview countdown, one automatic play of the audio,
 * then submitting the chosen answer. initView adds to the base setup by observing the view model's
 * preview time and player state. The submit button stays disabled from the preview until the audio
 * ends. The click passes the chosen index and the host activity, as a ConversationListener, to
 * vm.submit.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.fragment.specialized_training.shortConversation

import android.arch.lifecycle.Observer
import android.view.View
import com.google.android.exoplayer2.Player
import com.zalrotia.grapes.common.annotation.FragmentScope
import com.zalrotia.grapes.listenmodule.R
import com.zalrotia.grapes.listenmodule.listener.ConversationListener
import com.zalrotia.grapes.listenmodule.mvvm.ui.shortconversation.BaseShortConversationFragment
import com.zalrotia.grapes.listenmodule.mvvm.ui.view.SingleChoiceListenQuestionView
import com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.specialized_training.shortConversation.ShortStep0FragmentVM
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.widgets.view.GpButton
import com.zalrotia.grapes.widgets.view.GpTextView
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec

/**
 * Answering one short conversation of the group (step 0): read the question, listen once, submit.
 */
@ModuleSpec(target = FragmentScope::class)
@ViewModelSpec(viewModel = ShortStep0FragmentVM::class, repository = ViewModelFactory::class)
class ShortStep0Fragment : BaseShortConversationFragment<ShortStep0FragmentVM>() {

    override fun initView() {
        super.initView()
        val submitBtn = requireView().findViewById<GpButton>(R.id.shortSubmitBtn)
        val hint = requireView().findViewById<GpTextView>(R.id.shortHintTv2)
        // Only the second hint line is used in this step.
        requireView().findViewById<GpTextView>(R.id.shortHintTv1).visibility = View.GONE
        submitBtn.text = getString(R.string.listenmodule_commit)
        // Playback here is automatic, so the play/pause button is hidden from the start.
        hidePlayOrPauseBtnWhenAuto()
        vm.previewTimeLiveData.observe(this, Observer {
            // Each countdown tick disables submit again. A null time shows as 0 seconds.
            submitBtn.isEnabled = false
            hint.text = getHintTextBefore(it?.toInt() ?: 0)
        })
        vm.playStateLiveData.observe(this, Observer {
            when (it) {
                // Ready to play: controls are locked and the hint shows the first listening.
                Player.STATE_READY -> {
                    onPlaying()
                    hint.text = getHintTextAfter(1)
                }
                // Only the end of the audio enables submit. Buffering or idle states change
                // nothing here.
                Player.STATE_ENDED -> {
                    onPaused()
                    submitBtn.isEnabled = true
                }
            }
        })
        submitBtn.setOnClickListener {
            // The host activity must implement ConversationListener or this cast throws. A result
            // of -1 means no choice was picked.
            vm.submit(requireView().findViewById<SingleChoiceListenQuestionView>(R.id.questionView).getChoiceResult(),
                activity as ConversationListener)
        }
    }
}
