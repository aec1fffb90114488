package com.zalrotia.grapes.listenmodule.mvvm.ui.shortconversation

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.exoplayer2.ControlDispatcher
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.ui.PlayerControlView
import com.zalrotia.grapes.listenmodule.R
import com.zalrotia.grapes.listenmodule.bean.ConversationBean
import com.zalrotia.grapes.listenmodule.mvvm.ui.fragment.specialized_training.BaseConversationFragment
import com.zalrotia.grapes.listenmodule.mvvm.ui.view.SingleChoiceListenQuestionView
import com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.specialized_training.shortConversation.BaseShortFragmentVM
import com.zalrotia.grapes.widgets.view.GpImageView

/**
 * A short conversation: one audio and its one question. isLastQuestion tells whether it is the
 * last of the group (the first of the pair handed in with the data).
 */
abstract class BaseShortConversationFragment<T : BaseShortFragmentVM> : BaseConversationFragment<T>() {
    private var next: Pair<Boolean, View.OnClickListener?>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.listenmodule_fragment_short_conversation, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    open fun initView() {
        val questionView = requireView().findViewById<SingleChoiceListenQuestionView>(R.id.questionView)
        vm.questionsLiveData.observe(viewLifecycleOwner, Observer {
            it?.firstOrNull()?.let { question ->
                questionView.setQuestion(question)
                questionView.render()
            }
        })
        vm.exoPlayerLiveData.observe(viewLifecycleOwner, Observer { getPlayControlView().player = it })
        getFullTextIcon().setOnClickListener { clickShowFull() }
        hideFullTextIcon()
    }

    fun setData(conversationBean: ConversationBean, exoPlayer: ExoPlayer, dataSource: ExtractorMediaSource.Factory,
                next: Pair<Boolean, View.OnClickListener?>) {
        this.next = next
        setData(conversationBean, exoPlayer, dataSource)
    }

    fun isLastQuestion(): Boolean = next?.first ?: true

    /** Audio playing on its own: no taps on the controls. */
    fun onPlaying() = onPlayingWithNoTouch()

    fun onPaused() = onPlayStoppedWithNoTouch()

    /** Answer not yet judged: the question can be answered, the audio played but not sought. */
    fun resetAnswerState() {
        onPlayCanTouch()
        requireView().findViewById<SingleChoiceListenQuestionView>(R.id.questionView).isEnabled = true
    }

    /** Answer judged: the audio is free, the full text can be read. */
    fun hideAnswerState() {
        onPlayResetWithNoTouch()
        showFullTextIcon()
    }

    fun resetRetryState() {
        onPlayCanTouch()
    }

    fun showAnswerState() {
        hideFullTextIcon()
    }

    open fun clickShowFull() {
        vm.exoPlayer?.playWhenReady = false
    }

    override fun getFullTextIcon(): GpImageView = requireView().findViewById(R.id.showFullTextBtn)

    override fun getFullTextContainerId(): Int = R.id.fullTextContainer

    override fun getPlayControlView(): PlayerControlView = requireView().findViewById(R.id.shortPlayControlView)

    override fun getControlDispatcher(): ControlDispatcher? = null
}
