/*
 * Runs the answering step of a long conversation. The recording is wrapped to play twice, and the
 * view gets a preview time of 8 seconds and an answer time of 5 seconds per question. A one-second
 * countdown feeds its last three seconds to timeLiveData; it is created only after playback starts
 * and is dropped on pause, so a later countDown call builds a new one. While a dialog is shown the
 * running countdown is cancelled, and it is resumed when the dialog closes.
 */
package com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.specialized_training.longConversation

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import com.google.android.exoplayer2.source.BaseMediaSource
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.zalrotia.grapes.common.util.CountdownTimer
import com.zalrotia.grapes.filecp.storage.ListenFileManager
import com.zalrotia.grapes.listenmodule.R
import com.zalrotia.grapes.listenmodule.listener.ConversationListener
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import java.io.File
import javax.inject.Inject

/**
 * @discription: 答题, 长录音会掉准备, 答题, 参考
 */
public class LongStep0FragmentVM @Inject constructor(
    application: Application,
    netStatusHelper: NetStatusHelper,
    listenFileManager: ListenFileManager
) : BaseLongConversationFragmentVM(application, netStatusHelper, listenFileManager) {

    /**
     * Receives the whole seconds 3, 2, 1 during the countdown and then 0 when it finishes.
     */
    public val timeLiveData: MutableLiveData<Long> = MutableLiveData<Long>()

    public val previewTimeLiveData: MutableLiveData<Long> = MutableLiveData<Long>()

    public val hidePlayOrPauseLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    private var submitCountDownTimer: CountdownTimer? = null

    override fun afterSetData() {
        val length: Int = conversationBean?.questions?.size?:0
        // With 3 questions this posts 24; with no bean or no questions it posts 0.
        previewTimeLiveData.postValue(length * 8L)
    }

    /**
     * 每1秒一个事件, 剩余不足4秒时更新倒数
     */
    public fun countDown(time: Long) {
        // 仅在已开始播放且计时器未创建时执行
        if (startPlaying && submitCountDownTimer == null) {

            // The time argument is in seconds and is converted to milliseconds, ticking every 1000
            // ms; countDown(15) makes a 15000 ms timer.
            submitCountDownTimer = CountdownTimer(time * 1000, 1000)

            submitCountDownTimer?.apply {
                addListener(object : CountdownTimer.TimerListener{
                    override fun onTick(millis: Long) {
                        // Only the last three seconds are shown; integer division turns 3999 ms
                        // into 3. The 0 that hands in comes once, from the finish.
                        if(millis in 1000 until 4000) {
                            timeLiveData.postValue(millis / 1000)
                        }
                    }

                    override fun onFinish() {
                        timeLiveData.postValue(0)
                    }

                })
            }
            submitCountDownTimer?.start()

        }
    }


    public fun getAnswerTime(): Long {
        // Five seconds per question, so 3 questions give 15; a null bean gives 0.
        return (conversationBean?.questions?.size?:0).toLong() * 5L
    }

    public override fun onPause() {
        super.onPause()
        // 需要销毁回答问题的计时器, 如果不为空, 停止倒数
        submitCountDownTimer?.pause()
        // Clearing the field lets the next countDown call pass its null check and start a new
        // timer.
        submitCountDownTimer = null
    }

    override fun getMediaSource(
        dataSource: ExtractorMediaSource.Factory,
        url: String,
        audioFile: File
    ): BaseMediaSource {
        val mediaSource = super.getMediaSource(dataSource, url, audioFile)
        // A loop count of 2 plays the audio through twice as one source.
        return LoopingMediaSource(mediaSource, 2)
    }

    override fun delayAutoPlay(): Boolean {
        return true
    }

    fun submit(answer: IntArray, listener: ConversationListener) {
        val articleId = getArticleId()
        releaseExoPlayer()
        listener.submitStep0Question(articleId, answer)
    }

    override fun getHintTextOnBackPressed(): String {
        return getString(R.string.listenmodule_long_conversation_do_question_back)
    }

    override fun pauseWhenShowDialog() {
        super.pauseWhenShowDialog()
        hidePlayOrPauseLiveData.postValue(true)
        // The timer is cancelled only when it exists and reports running;
        // continueWhenDismissDialog resumes it only if it reports cancelled, so the two calls pair
        // up.
        if(submitCountDownTimer != null && submitCountDownTimer?.isRunning == true) {
            submitCountDownTimer?.cancel()
        }
    }

    override fun continueWhenDismissDialog() {
        super.continueWhenDismissDialog()
        hidePlayOrPauseLiveData.postValue(true)
        if(submitCountDownTimer != null && submitCountDownTimer?.isCancelled == true) {
            submitCountDownTimer?.resume()
        }
    }
    
}
