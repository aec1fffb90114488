/*
 * Shows a long conversation: one audio player above a column of single-choice questions built in
 * code. initView runs from onActivityCreated and observes the view model through
 * viewLifecycleOwner. It rebuilds the question views on each emission and hands the player to the
 * control view. The public methods are switches for subclasses and view models: they lock, unlock
 * or reset the player controls, re-enable the questions, and show or hide the full-text icon and
 * hints. The controls are locked only where the base class uses getControlDispatcher.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.longconversation

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.exoplayer2.ControlDispatcher
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerControlView
import com.zalrotia.grapes.common.util.UiUtil
import com.zalrotia.grapes.listenmodule.R
import com.zalrotia.grapes.listenmodule.mvvm.ui.fragment.specialized_training.BaseConversationFragment
import com.zalrotia.grapes.listenmodule.mvvm.ui.view.SingleChoiceListenQuestionView
import com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.specialized_training.longConversation.BaseLongConversationFragmentVM
import com.zalrotia.grapes.widgets.view.GpImageView
import com.zalrotia.grapes.widgets.view.GpTextView

/**
 * A long conversation: one audio, all its questions below the player. While the audio plays on
 * its own, play and seek are locked (controlDispatcher refuses them).
 */
abstract class BaseLongConversationFragment<T : BaseLongConversationFragmentVM> : BaseConversationFragment<T>() {

    /**
     * Holds the views currently shown, in question order. resetAnswers reads it, and it is cleared
     * and refilled with each new question list.
     */
    val questionViews = ArrayList<SingleChoiceListenQuestionView>()

    /** Refuses the control view's play, pause and seek taps. */
    @JvmField
    val controlDispatcher: ControlDispatcher = object : ControlDispatcher {
        // Returning false without touching the player means the tap is dropped. This applies both
        // to the play/pause taps and to the seek-bar taps.
        override fun dispatchSetPlayWhenReady(player: Player, playWhenReady: Boolean) = false

        override fun dispatchSeekTo(player: Player, windowIndex: Int, positionMs: Long) = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.listenmodule_fragment_long_conversation, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    open fun initView() {
        val container = requireView().findViewById<LinearLayout>(R.id.longQuestionContainer)
        // Observing with viewLifecycleOwner ends the subscription when the view is destroyed, so a
        // recreated view does not get duplicate observers.
        vm.questionsLiveData.observe(viewLifecycleOwner, Observer { questions ->
            questions ?: return@Observer
            // Both the layout and the list are cleared first, so a repeated emission replaces the
            // questions instead of appending to them.
            container.removeAllViews()
            questionViews.clear()
            questions.forEachIndexed { index, question ->
                val questionView = SingleChoiceListenQuestionView(activity)
                questionView.setQuestion(question)
                // 24dp gap above every question but the first.
                questionView.setPadding(0, if (index == 0) 0 else UiUtil.dip2px(24f), 0, 0)
                // The hook runs before render, so a subclass can disable a question before its
                // choices are drawn.
                initQuestionViewState(questionView)
                questionView.render()
                questionViews.add(questionView)
                container.addView(questionView)
            }
        })
        vm.exoPlayerLiveData.observe(viewLifecycleOwner, Observer { getPlayControlView().player = it })
        getFullTextIcon().setOnClickListener { clickShowFull() }
        // The full text stays hidden until showCompletedState.
        hideFullTextIcon()
    }

    open fun initQuestionViewState(questionView: SingleChoiceListenQuestionView) {
        // Default: questions start answerable. Subclasses override this to lock them.
        questionView.isEnabled = true
    }

    /** The questions can be answered again. */
    fun resetAnswers() {
        // Only the views from the latest emission are affected.
        questionViews.forEach { it.isEnabled = true }
    }

    /** The audio has ended: the controls no longer wait for it. */
    fun onCountdownFinished() {
        onPlayStoppedWithNoTouch()
    }

    fun onHidePlayOrPause() {
        hidePlayOrPauseBtnWhenAuto()
    }

    /**
     * These three expose the base class's hint formatters: before playing, while answering, and
     * after the given number of plays.
     */
    fun formatPreviewTime(seconds: Int): CharSequence = getHintTextBefore(seconds)

    fun formatAnswerTime(seconds: Int): CharSequence = getHintTextIng(seconds)

    fun getHintText(times: Int): CharSequence = getHintTextAfter(times)

    /** Answers shown: the audio may be played and sought freely, the full text can be read. */
    fun showCompletedState() {
        onPlayResetWithNoTouch()
        showFullTextIcon()
    }

    /** Correcting: the audio may be played again, but not sought. */
    fun showRetryState() {
        onPlayCanTouch()
        hideFullTextIcon()
    }

    fun hideResultHints() {
        requireView().findViewById<GpTextView>(R.id.longHintTv1).visibility = View.GONE
    }

    fun hideHints() {
        requireView().findViewById<View>(R.id.exo_auto_tv).visibility = View.GONE
    }

    open fun clickShowFull() {
        // Pauses the audio before the full text opens. Nothing happens when the view model has no
        // player.
        vm.exoPlayer?.playWhenReady = false
    }

    override fun getFullTextIcon(): GpImageView = requireView().findViewById(R.id.showFullTextBtn)

    override fun getFullTextContainerId(): Int = R.id.fullTextContainer

    override fun getPlayControlView(): PlayerControlView = requireView().findViewById(R.id.longPlayControlView)

    /**
     * Hands the refusing dispatcher to the base class, which is where the controls get locked.
     */
    override fun getControlDispatcher(): ControlDispatcher? = controlDispatcher
}
