/*
 * Drives step one of a short conversation, where each conversation takes two doCorrect presses.
 * The first grades the pick: it marks choice statuses, republishes the question, posts (graded,
 * correct) and pauses the player. The second releases the player and submits the choice through
 * the listener. beforeSetData resets the pair to (false, false) for each new conversation.
 */
package com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.specialized_training.shortConversation

import android.app.Application
import android.arch.lifecycle.MutableLiveData

import com.zalrotia.grapes.listenmodule.R
import com.zalrotia.grapes.listenmodule.bean.ConversationBean
import com.zalrotia.grapes.listenmodule.listener.ConversationListener
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.filecp.storage.ListenFileManager

import javax.inject.Inject

class ShortStep1FragmentVM @Inject constructor(
        application: Application
        , netStatusHelper: NetStatusHelper
        , listenFileManager: ListenFileManager
) : BaseShortFragmentVM(application, netStatusHelper, listenFileManager) {

    val hasCorrectLiveData = MutableLiveData<Pair<Boolean, Boolean>>()

    override fun beforeSetData(conversationBean: ConversationBean) {
        hasCorrectLiveData.postValue(Pair(false, false))
    }

    override fun getHintTextOnBackPressed(): String {
        return getString(R.string.listenmodule_correct_back)
    }

    fun doCorrect(choiceIndex: Int, listener: ConversationListener) {
        // A null value, meaning nothing has been posted yet, fails this test, so that press
        // submits rather than grades.
        if (hasCorrectLiveData.value?.first == false) {
            //如果还未判断，则对选择进行正误判断，显示结果
            showCorrectResult(choiceIndex)
        } else {
            //如果已经判断过结果了，则跳转到下一题
            submit(choiceIndex, listener)
        }
    }

    private fun showCorrectResult(choiceIndex: Int) {
        //获取问题
        val question = conversationBean?.questions?.get(0)
        //根据选择选项设置选项模式
        val correct = choiceIndex == question?.answer
        // If the answer is 1 and the pick is 3, choice 3 gets status 3 here and choice 1 gets
        // status 2 below.
        if (correct) {
            question?.choices!![choiceIndex].setStatus(2)
        } else {
            question?.choices?.get(choiceIndex)?.setStatus(3)
        }

        // -1: the question has no answer
        if (question != null && question.answer != -1) {
            question.choices[question.answer].setStatus(2)
        }

        question?.let { questionsLiveData.postValue(listOf(it)) }
        // first means the grading is done; second tells whether the pick was right.
        hasCorrectLiveData.postValue(Pair(true, correct))

        exoPlayer?.playWhenReady = false
        exoPlayer?.seekTo(0)
    }

    private fun submit(choiceIndex: Int, listener: ConversationListener) {
        // The article id is taken before the player is released, and the choice is sent as a
        // one-element array.
        val articleId = getArticleId()
        releaseExoPlayer()
        listener.submitStep1Question(articleId, intArrayOf(choiceIndex))
    }

    override fun delayAutoPlay(): Boolean {
        return false
    }
}
