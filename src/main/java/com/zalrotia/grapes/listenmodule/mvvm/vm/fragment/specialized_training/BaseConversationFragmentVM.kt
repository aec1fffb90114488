/*
 * Drives one listening-exercise step: setData prepares the shared ExoPlayer with a conversation's
 * audio, publishes its questions, and can arm a preview countdown that starts playback when it
 * finishes. Subclasses choose the behaviour through hooks: delayAutoPlay,
 * getSingleQuestionPreviewTime, getHintTextOnBackPressed and the before/after setData callbacks.
 * The player, its listener, the countdown timer and the startPlaying flag are shared state that
 * setData, manualPlay, the dialog pause/resume pair and releaseExoPlayer all read and reset.
 * playStateLiveData carries the player state that the dialog-dismiss path uses to decide whether
 * to resume audio.
 */
package com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.specialized_training

import android.app.Application
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.OnLifecycleEvent
import android.content.DialogInterface
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.BaseMediaSource
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.zalrotia.grapes.common.util.CountdownTimer as GpCountDownTimer
import com.zalrotia.grapes.filecp.storage.ListenFileManager
import com.zalrotia.grapes.listenmodule.R
import com.zalrotia.grapes.listenmodule.bean.ConversationBean
import com.zalrotia.grapes.listenmodule.util.ExoPlayerUtil
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.widgets.dialog.DialogActionWrapper
import com.zalrotia.grapes.widgets.view.ConfirmDialog
import java.io.File

/**
 * 听力训练任务,章节,第几步,应具备的功能
 *
 * 1.控制播放(播放,继续,停止,暂停);
 * 2.题目+问题;
 * 3.作答倒计时;
 * 4.作答(退出,返回上一步)时,确认对话框;
 *
 */
abstract class BaseConversationFragmentVM(
        application: Application,
        netStatusHelper: NetStatusHelper,
        private val listenFileManager: ListenFileManager
) : BaseViewModel(application, netStatusHelper) {

    internal var exoPlayer: ExoPlayer? = null
    /**
     * True once playback has begun, either by the countdown or by manualPlay. While false, the
     * listener may still arm auto-play. Once true, only STATE_ENDED gets reported.
     */
    internal var startPlaying: Boolean = false
    private var eventListener: Player.EventListener? = null
    private var countDownTimer: GpCountDownTimer? = null
    internal var conversationBean: ConversationBean? = null

    val exoPlayerLiveData = MutableLiveData<ExoPlayer>()
    val playStateLiveData = MutableLiveData<Int>()
    val questionsLiveData = MutableLiveData<List<ConversationBean.Question>>()

    fun setData(conversationBean: ConversationBean, exoPlayer: ExoPlayer, dataSource: ExtractorMediaSource.Factory) {
        beforeSetData(conversationBean)
        this.conversationBean = conversationBean
        // Detaches this listener from the previous player before it is replaced. Otherwise the old
        // player would keep driving this view model's state.
        this.exoPlayer?.removeListener(eventListener)
        this.exoPlayer = exoPlayer
        // Re-arms the one-time auto-play branch in the listener for the new conversation.
        startPlaying = false
        val audioFile = listenFileManager.getAudioFileByArticleId(conversationBean.articleId)
        playAudio(audioFile, conversationBean.url, exoPlayer, dataSource)
        // Preview length in seconds is the question count times the per-question time. For
        // example, 3 questions × 8 s gives 24 s.
        initDelayCountDown(conversationBean.questions.size * getSingleQuestionPreviewTime())
        questionsLiveData.postValue(conversationBean.questions)
        afterSetData()
    }

    /** 按秒数启动自动播放前的倒计时. */
    private fun initDelayCountDown(time: Long) {
        // Stops any countdown left over from a previous conversation or call before deciding
        // whether a new one is needed.
        countDownTimer?.pause()
        countDownTimer = null
        if (delayAutoPlay()) {
            // Converts seconds to milliseconds with a one-second tick, so 24 becomes 24000 ms.
            countDownTimer = GpCountDownTimer(time * 1000, 1000L)
            countDownTimer?.start()
        }
    }

    private fun playAudio(audioFile: File, url: String, exoPlayer: ExoPlayer, dataSource: ExtractorMediaSource.Factory) {
        exoPlayer.playWhenReady = false
        exoPlayerLiveData.postValue(exoPlayer)
        // Both reset flags start the new source from its beginning with fresh player state.
        exoPlayer.prepare(getMediaSource(dataSource, url, audioFile), true, true)
        eventListener = object : Player.EventListener {
            override fun onPlayerError(e: ExoPlaybackException?) {
                e?.printStackTrace()
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // Fires only on the first READY while paused. It hooks the countdown's finish to
                // start playback, so audio begins only after the preview time. If the timer is
                // already null, nothing is attached.
                if (delayAutoPlay() && !startPlaying && playbackState == Player.STATE_READY && !playWhenReady) {
                    startPlaying = true
                    countDownTimer?.addListener(object : GpCountDownTimer.TimerListener {
                        override fun onFinish() {
                            exoPlayer.playWhenReady = true
                            // The posted value is the captured STATE_READY, which
                            // continueWhenDismissDialog later uses to resume playback.
                            if (exoPlayer.playWhenReady) playStateLiveData.postValue(playbackState)
                        }

                        override fun onTick(millisUntilFinished: Long) {
                        }
                    })
                } else
                    if (startPlaying && playbackState == Player.STATE_ENDED)
                        playStateLiveData.postValue(playbackState)
            }
        }
        exoPlayer.addListener(eventListener)
    }

    open fun getMediaSource(dataSource: ExtractorMediaSource.Factory, url: String, audioFile: File): BaseMediaSource =
            ExoPlayerUtil.getMediaSource(dataSource, url, audioFile)

    fun submit() {
        releaseExoPlayer()
    }

    open fun releaseExoPlayer() {
        exoPlayer?.playWhenReady = false
        exoPlayer?.stop()
        exoPlayer?.removeListener(eventListener)
        eventListener = null
        startPlaying = false
        // Uses setValue rather than postValue, so this must run on the main thread. Nulling it
        // stops continueWhenDismissDialog from resuming playback.
        playStateLiveData.value = null
        countDownTimer?.pause()
        countDownTimer = null
        conversationBean = null
    }

    open fun getSingleQuestionPreviewTime(): Long {
        // Seconds of preview per question.
        return 8
    }

    /** ExoPlayer初始化,题目初始化完成后调用 */
    open fun afterSetData() {}

    open fun delayAutoPlay(): Boolean {
        return false
    }

    open fun beforeSetData(conversationBean: ConversationBean) {}

    fun manualPlay() {
        // Drops the countdown so its finish listener can never restart playback a second time.
        countDownTimer?.pause()
        countDownTimer = null
        startPlaying = true
        exoPlayer?.playWhenReady = true
        playStateLiveData.postValue(Player.STATE_READY)
    }

    fun getFullText(): String {
        return if (conversationBean != null) {
            conversationBean?.articleBody ?: ""
        } else {
            ""
        }
    }

    fun getArticleId(): Long {
        // Returns -1 when no conversation is loaded.
        return conversationBean?.articleId ?: -1
    }

    fun onBackPressed() {
        val content = getHintTextOnBackPressed()
        // An empty hint means the base class shows no dialog, and playback is not paused.
        if (content.isEmpty())
            return
        showConfirm(ConfirmDialog.Builder().withImageRes(R.mipmap.girl_areyousure)
                .withDesc(content)
                .withConfirmTxt(getString(R.string.listenmodule_conversation_continue))
                .withCancelTxt(getString(R.string.listenmodule_conversation_back))
                .withCallback(DialogActionWrapper(actionRight = {
                    continueWhenDismissDialog()
                }, actionLeft = {
                    releaseExoPlayer()
                    hideLoading()
                }))
                .withCancelListener(DialogInterface.OnCancelListener { continueWhenDismissDialog() })
        )
        // Pauses after the dialog is requested, so the timer and audio stop while the user
        // decides.
        pauseWhenShowDialog()
    }

    /** 显示二次确认框时暂停倒计时和音乐播放. */
    open fun pauseWhenShowDialog() {
        countDownTimer?.let {
            // Only a running timer is cancelled. This pairs with the isCancelled check on resume,
            // so a finished timer is never restarted.
            if (it.isRunning()) {
                it.cancel()
            }
        }
        exoPlayer?.playWhenReady = false
    }

    /** 退出二次确认框时继续播放小喇叭. */
    open fun continueWhenDismissDialog() {
        countDownTimer?.let {
            if (it.isCancelled()) {
                it.resume()
            }
        }
        // Only STATE_READY resumes audio. An ended, buffering, idle or null state leaves the
        // player paused.
        when (playStateLiveData.value) {
            Player.STATE_READY -> {
                exoPlayer?.playWhenReady = true
            }
            Player.STATE_ENDED -> {

            }
            Player.STATE_BUFFERING -> {

            }
            Player.STATE_IDLE -> {

            }
        }
    }

    /**
     * When the view model is registered as a lifecycle observer, pausing the host releases
     * playback entirely.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause() {
        releaseExoPlayer()
    }

    open fun getHintTextOnBackPressed(): String {
        return ""
    }

}
