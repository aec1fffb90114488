/*
 * Runs a long-conversation listening exercise in three steps: answering every question, retrying
 * the wrongly answered ones, then showing results. getConversation fetches the article resource
 * through a cache, downloads its file, and zips it with the user's training log and the group's
 * training catalogue. It then restores earlier answers and picks the starting step. The current
 * step lives in stepIndex, and the questions live in conversationBean and wrongConversationBean,
 * which the question and result LiveData publish to the UI. submitStep0Question grades a pass and
 * records it through listenFactory, while clearDataBeforeNextGroup resets everything for the next
 * group.
 */
package com.zalrotia.grapes.listenmodule.mvvm.vm.activity

import android.app.Application
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.OnLifecycleEvent
import android.view.View
import com.google.gson.Gson
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.listenmodule.R
import com.zalrotia.grapes.listenmodule._apis_.ListenSyncApi
import com.zalrotia.grapes.listenmodule.api.CommonCache
import com.zalrotia.grapes.listenmodule.api.CommonService
import com.zalrotia.grapes.listenmodule.bean.ConversationBean
import com.zalrotia.grapes.listenmodule.db.ListenFactory
import com.zalrotia.grapes.listenmodule.repository.ListenFileRepository
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.widgets.view.SingleChoiceQuestionView
import io.reactivex.Observable
import io.reactivex.rxkotlin.zipWith
import io.rx_cache2.DynamicKey
import javax.inject.Inject

class LongConversationVM @Inject constructor(
    application: Application,
    netStatusHelper: NetStatusHelper,
    gson: Gson,
    syncApi: ListenSyncApi,
    private val commonService: CommonService,
    private val commonCache: CommonCache,
    private val listenFileRepository: ListenFileRepository,
    private val listenFactory: ListenFactory,
    userPreference: UserPreference,
    private val userApi: UserApi
) : BaseConversationVM(application, netStatusHelper, gson, syncApi, userPreference, listenFactory, userApi) {
    /**
     * Pairs the step number (1 or 2) with the questions to show; step 2 carries only the wrongly
     * answered questions.
     */
    val questionLiveData = MutableLiveData<Pair<Int, ConversationBean>>()
    private var conversationBean: ConversationBean? = null
    /**
     * Copy of conversationBean holding only questions whose userChoiceIndex differs from answer;
     * it holds the same Question objects.
     */
    private var wrongConversationBean: ConversationBean? = null

    /**
     * Carries the full conversation, whether the answer view starts open, and the result of
     * checkHasNextGroup. The flag is true after a perfect first pass and false when restoring a
     * finished record.
     */
    val showResultFragmentLiveData = MutableLiveData<Triple<ConversationBean, Boolean, Pair<Boolean, View.OnClickListener?>>>()
    /**
     * 0 before loading, 1 for the first pass, 2 for the retry of wrong questions, 3 for results;
     * onResume re-posts only 1 and 2.
     */
    var stepIndex: Int = 0
    val titleLiveData = MutableLiveData<String>()

    override fun getConversation(articleIds: LongArray, groupId: Long) {
        bindLifeCycle {
            // The key is the ids joined by commas, e.g. [12, 34] gives "12,34", the same string
            // sent as the request parameter.
            val key = DynamicKey(articleIds.joinToString(",")) //持久化
            val sourceObservable = commonService.getVoiceResource(articleIds.joinToString(","))
            val cache = commonCache.getVoiceResource(sourceObservable, key)

            cache.flatMap { data ->
                listenFileRepository.downloadArticleFile(data.data)
                    .flatMap {
                        // The resource passes on only when the download reports true. Otherwise
                        // the stream completes empty, so the zips emit nothing and the success
                        // branch of subscribe is skipped.
                        if (it) Observable.just(data) else {
                            showMessage("下载失败")
                            resetFragmentLiveData.postValue(true)
                            Observable.empty()
                        }
                    }
            }.compose(loadingTransformer())
                .zipWith(listenFactory.getUserTrainingLog(articleIds[0]))
                .zipWith(listenFactory.getUserTrainingCatalogue(groupId))
                .doOnComplete {
                    // Also runs when the stream completed empty after a failed download.
                    getConversationComplete(groupId)
                }
                .subscribe({ result ->
                    if (result.first.first.success) {
                        // Only the first conversation in the response is used.
                        conversationBean = result.first.first.data.first()
                        conversationBean?.questions?.forEachIndexed { index, q ->
                            q.questionBody = "${index + 1}. ${q.questionBody}"
                        }
                        val log = result.first.second
                        val trainLog = result.second
                        // Restores saved answers from a comma list of choice indexes, e.g.
                        // "2,0,-1" sets the first three questions; entries beyond the question
                        // count are ignored.
                        if (log.get() != null) {
                            val str = log.get()!!.userAnswer
                            val lastArray = str.split(",")
                            if (lastArray.isNotEmpty()) {
                                val sz = conversationBean!!.questions.size
                                lastArray.forEachIndexed { index, s ->
                                    if (index < sz) {
                                        conversationBean!!.questions[index].userChoiceIndex = s.toInt()
                                    }
                                }
                            }
                        }
                        // Both records must exist to skip the first pass; a finished group goes
                        // straight to results, an unfinished one resumes at the retry step with
                        // the questions still answered wrong.
                        if (log.get() != null && trainLog.get() != null) {
                            // 已有非零的关联记录时直接显示结果
                            if (trainLog.get()!!.endTime != null && trainLog.get()!!.endTime != 0L) {
                                onStep1Finish(false)
                                return@subscribe
                            }
                            //判断上次已学习过；进入第一步
                            val wrongList = conversationBean!!.questions.filter { it.answer != it.userChoiceIndex }
                            wrongConversationBean = conversationBean!!.copy(questions = wrongList)
                            doStep1Question()
                        } else {
                            doStep0Question()
                        }
                    } else {
                        // An unsuccessful response and a stream error both reset the fragment.
                        resetFragmentLiveData.postValue(true)
                    }
                }, {
                    resetFragmentLiveData.postValue(true)
                    it.printStackTrace()
                })
        }
    }

    fun doStep0Question() {
        stepIndex = 1
        questionLiveData.postValue(Pair(stepIndex, conversationBean!!))
        titleLiveData.postValue(getString(R.string.listenmodule_step0_title))
    }

    /**
     * userAnswer is read by question index, with -1 meaning unanswered; an unanswered question
     * counts as wrong but marks no choice.
     */
    fun submitStep0Question(articleId: Long, userAnswer: IntArray) {
        val wrongList = mutableListOf<ConversationBean.Question>()
        conversationBean?.questions?.forEachIndexed { index, q ->
            q.userChoiceIndex = userAnswer[index]
            if (q.userChoiceIndex != q.answer) {
                if (q.userChoiceIndex != -1) {
                    (q.choices[q.userChoiceIndex] as SingleChoiceQuestionView.Choice).setStatus(3)
                }
                wrongList.add(q)
            }
        }
        // Recorded before branching. The score is question count minus wrong count, e.g. 5
        // questions with 2 wrong store 3 and a true flag.
        recordStep0ToDB(wrongList.size, userAnswer)
        wrongConversationBean = conversationBean!!.copy(questions = wrongList)
        if (wrongList.isEmpty()) {
            //全部做对达到第一步成功
            onStep1Finish(true)
        } else {
            //做错一些题目，不成功
            errorLiveData.postValue(wrongList.size)
        }
    }

    private fun recordStep0ToDB(wrongNumber: Int, result: IntArray) {
        listenFactory.recordLongConversationStep0Result(
            groupId,
            conversationBean!!.articleId,
            result,
            conversationBean!!.questions.size - wrongNumber,
            wrongNumber > 0
        )
    }

    /**
     * Shows only wrongConversationBean, so getConversation or submitStep0Question must have set it
     * first.
     */
    override fun doStep1Question() {
        stepIndex = 2
        questionLiveData.postValue(Pair(stepIndex, wrongConversationBean!!))
        titleLiveData.postValue(getString(R.string.listenmodule_step1_title))
    }

    fun onStep1Finish(defaultEyeOpen: Boolean) {
        stepIndex = 3
        showResultFragmentLiveData.postValue(Triple(conversationBean!!, defaultEyeOpen, checkHasNextGroup()))
        titleLiveData.postValue(getString(R.string.listenmodule_result_title))
        // Records the step result on every entry to results, including when a finished record is
        // restored.
        listenFactory.recordSpecilizedTrainingStep1Result(groupId)
    }

    /**
     * Re-posts the current question set on resume; steps 0 and 3 post nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        when (stepIndex) {
            1 -> {
                doStep0Question()
            }
            2 -> {
                doStep1Question()
            }
        }
    }

    /**
     * Returning to step 0 keeps onResume silent until a new conversation is loaded.
     */
    override fun clearDataBeforeNextGroup() {
        super.clearDataBeforeNextGroup()
        wrongConversationBean = null
        conversationBean = null
        stepIndex = 0
    }
}
