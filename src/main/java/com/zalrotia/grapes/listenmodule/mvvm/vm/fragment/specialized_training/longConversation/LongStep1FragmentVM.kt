/*
 * Shows the correct answers after the answering step, then submits. The first doCorrect call marks
 * each question's choices, reports whether every answer was right, stops the player and rewinds
 * it. Every later call submits instead, releasing the player before the listener gets the answers.
 * The hasCorrect flag switches doCorrect between these two paths.
 */
package com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.specialized_training.longConversation

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import com.zalrotia.grapes.filecp.storage.ListenFileManager
import com.zalrotia.grapes.listenmodule.R
import com.zalrotia.grapes.listenmodule.listener.ConversationListener
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import javax.inject.Inject

/**
 * @Description: 显示答案
 */
public class LongStep1FragmentVM @Inject constructor(
    application: Application,
    netStatusHelper: NetStatusHelper,
    listenFileManager: ListenFileManager
) : BaseLongConversationFragmentVM(application, netStatusHelper, listenFileManager) {

    // 是否全部答对
    public val hasCorrectLiveData = MutableLiveData<Boolean>()

    /**
     * Set only at the end of showCorrectResult, so once answers have been shown every later
     * doCorrect call submits.
     */
    private var hasCorrect: Boolean = false // 是否显示过答案

    public fun doCorrect(answer: IntArray, listener: ConversationListener) {
        if(!hasCorrect) {   // 从未显示过, 执行显示答案
            showCorrectResult(answer)
        } else {

            // 提交答案
            submit(answer, listener)
        }
    }

    private fun showCorrectResult(userAnswer: IntArray) {
        // 判断结果是否正确
        val questions = conversationBean?.questions
        var isCorrect = true
        if(conversationBean != null && questions != null) { // 首先更改答案选项
            for((index, value) in questions.withIndex()) {
                // userAnswer must have at least as many entries as there are questions, or this
                // index throws.
                val answer = userAnswer[index]  // 这里首先判断是够已经答对, 答对, 标注成答对
                // 如果没有答对, 用户选择的答案标记为错误
                if (answer == value.answer) {
                    // Status 2 marks a choice as right and 3 marks the user's wrong pick. Example:
                    // the user picks [1, -1] against answers [1, 2]. Choice 1 of the first
                    // question gets 2. The second question has no user mark, its choice 2 gets 2,
                    // and false is posted.
                    value.choices[answer].setStatus(2)
                } else {
                    if(answer != -1) {  // -1 为未选择
                        value.choices[answer].setStatus(3)
                    }
                    isCorrect = false
                }

                // 如果有答案, 正确的答案标注为答对
                if(value.answer != -1) {    // 如果为-1, 没有答案
                    value.choices[value.answer].setStatus(2)
                }
            }
        }

        // 改变选项内容
        questionsLiveData.postValue(conversationBean?.questions)
        hasCorrectLiveData.postValue(isCorrect)
        // player停止
        exoPlayer?.playWhenReady = false
        exoPlayer?.seekTo(0)

        hasCorrect = true
    }

    private fun submit(answer: IntArray, listener: ConversationListener) {
        val articleId = getArticleId()
        releaseExoPlayer()
        listener.submitStep1Question(articleId, answer)
    }

    override fun getHintTextOnBackPressed(): String {
        return getString(R.string.listenmodule_correct_back)
    }

    override fun delayAutoPlay(): Boolean {
        return false
    }

}
