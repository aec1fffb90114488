package com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.specialized_training.shortConversation

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import com.zalrotia.grapes.common.util.CountdownTimer
import com.zalrotia.grapes.listenmodule.bean.ConversationBean
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import javax.inject.Inject

/**
 * The preview of a group of short conversations: all questions, with 5 s per question to read
 * them; at 0 (or on the begin button) the answering starts.
 */
class ShortPreviewVM @Inject constructor(
    application: Application,
    netStatusHelper: NetStatusHelper
) : BaseViewModel(application, netStatusHelper) {

    val questionsLiveData = MutableLiveData<List<ConversationBean>>()
    /** Seconds left; 0 ends the preview. */
    val countdownLiveData = MutableLiveData<Long>()
    private var timer: CountdownTimer? = null

    fun setData(conversations: List<ConversationBean>) {
        questionsLiveData.postValue(conversations)
        val seconds = conversations.size * 5L
        countdownLiveData.postValue(seconds)
        timer?.cancel()
        timer = CountdownTimer(seconds * 1000, 1000L).apply {
            addListener(object : CountdownTimer.TimerListener {
                override fun onTick(millis: Long) {
                    countdownLiveData.postValue((millis + 999) / 1000)
                }

                override fun onFinish() {
                    countdownLiveData.postValue(0)
                }
            })
            start()
        }
    }

    /** The user began before the time was up. */
    fun beginPreview() {
        timer?.cancel()
        timer = null
    }

    fun onBackPressed() {
        beginPreview()
        finishActivity()
    }

    override fun onCleared() {
        timer?.cancel()
        timer = null
        super.onCleared()
    }
}
