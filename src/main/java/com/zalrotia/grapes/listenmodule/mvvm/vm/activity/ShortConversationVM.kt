/*
 * Loads a group of short conversations, downloads their audio, restores earlier choices from the
 * training log and picks the step to open on. After that, the step and index fields move the user
 * through the conversations, and each move is posted to step1Data and progressData. list and
 * wrongList are shared by all steps; wrongList is rebuilt from each conversation's first question
 * whenever answering ends. Results are written through ListenFactory as they are given, so a
 * return visit can continue.
 */
package com.zalrotia.grapes.listenmodule.mvvm.vm.activity

import android.app.Application
import android.arch.lifecycle.MutableLiveData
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
import io.reactivex.Observable
import io.reactivex.functions.Function3
import io.rx_cache2.DynamicKey
import javax.inject.Inject

/**
 * A group of short conversations (one question each): preview of all questions (step 2), answer
 * them one by one (step 0), correct the wrong ones one by one (step 1), result (step 3). A return
 * visit goes on from what the training log and the catalogue row hold.
 */
class ShortConversationVM @Inject constructor(
    application: Application,
    netStatusHelper: NetStatusHelper,
    gson: Gson,
    listenSyncApi: ListenSyncApi,
    private val commonCache: CommonCache,
    private val commonService: CommonService,
    private val listenFileRepository: ListenFileRepository,
    private val listenFactory: ListenFactory,
    userPreference: UserPreference,
    userApi: UserApi
) : BaseConversationVM(application, netStatusHelper, gson, listenSyncApi, userPreference, listenFactory, userApi) {

    /**
     * Values of step; -1 means no group is loaded.
     */
    companion object {
        const val STEP_ANSWER = 0
        const val STEP_CORRECT = 1
        const val STEP_PREVIEW = 2
        const val STEP_RESULT = 3
    }

    val conversations = MutableLiveData<List<ConversationBean>>()
    /**
     * The step marker, the conversation, and whether it is the last of its round; this class posts
     * it with a null listener.
     */
    val step1Data = MutableLiveData<Triple<Int, ConversationBean, Pair<Boolean, View.OnClickListener?>>>()
    val resultData = MutableLiveData<Triple<List<ConversationBean>, Boolean, Pair<Boolean, View.OnClickListener?>>>()
    /**
     * Step title, 1-based position and round size, e.g. the third of 5 gives (title, 3, 5).
     */
    val progressData = MutableLiveData<Triple<String, Int, Int>>()
    val clearEvent = MutableLiveData<Boolean>()

    private var list: List<ConversationBean> = listOf()
    /**
     * Conversations whose single question's choice differs from its answer; an unanswered one (-1)
     * counts as wrong.
     */
    private var wrongList: List<ConversationBean> = listOf()
    private var step = -1
    /**
     * Position in list while answering, and in wrongList while correcting.
     */
    private var index = 0

    fun getCurrentStep() = step

    override fun getConversation(articleIds: LongArray, groupId: Long) {
        // The joined ids, e.g. "12,15,18", serve as both the request and the cache key.
        val ids = articleIds.joinToString(",")
        bindLifeCycle {
            val source = commonCache.getVoiceResource(commonService.getVoiceResource(ids), DynamicKey(ids))
                .flatMap { data ->
                    listenFileRepository.downloadArticleFile(data.data).flatMap {
                        // On a failed download the source emits nothing and completes, so zip
                        // posts no triple and only the reset and getConversationComplete run.
                        if (it) Observable.just(data) else {
                            showMessage("下载失败")
                            resetFragmentLiveData.postValue(true)
                            Observable.empty()
                        }
                    }
                }
                .compose(loadingTransformer())
            // zip waits for all three: the resources, the logs of these articles and the group's
            // catalogue row, which may be absent.
            Observable.zip(source, listenFactory.getUserTrainingLog(articleIds), listenFactory.getUserTrainingCatalogue(groupId),
                    Function3 { data: ConversationBean.Bean, logs: List<com.zalrotia.grapes.dbcp._apis_.dao.TUserListenSTLog>,
                                catalogue: com.zalrotia.grapes.common.rx.Optional<com.zalrotia.grapes.dbcp._apis_.dao.TUserListenSTCatalogue> ->
                        Triple(data, logs, catalogue.get())
                    })
                .doOnComplete { getConversationComplete(groupId) }
                .subscribe({ (data, logs, catalogue) ->
                    if (!data.success || data.data.isEmpty()) {
                        resetFragmentLiveData.postValue(true)
                        return@subscribe
                    }
                    list = data.data
                    // Only the first comma-separated value of a log is used, e.g. "2,3" gives 2; a
                    // missing or non-numeric value gives -1.
                    logs.forEach { log ->
                        list.find { it.articleId == log.id }?.questions?.firstOrNull()?.userChoiceIndex =
                            log.userAnswer?.split(",")?.firstOrNull()?.toIntOrNull() ?: -1
                    }
                    wrongList = list.filter { it.questions[0].userChoiceIndex != it.questions[0].answer }
                    when {
                        // A catalogue row with a non-zero end time means the group was finished,
                        // so it goes straight to the result with answers hidden.
                        catalogue != null && (catalogue.endTime ?: 0L) != 0L -> showResult(false)
                        // Every conversation has a log: the result is shown if all are right,
                        // otherwise correcting starts.
                        logs.size >= list.size -> if (wrongList.isEmpty()) showResult(true) else doStep1Question()
                        else -> {
                            // Otherwise, even when some answers are logged, the group opens at the
                            // preview, and nextStep restarts answering from the first
                            // conversation.
                            step = STEP_PREVIEW
                            conversations.postValue(list)
                        }
                    }
                }, {
                    resetFragmentLiveData.postValue(true)
                    it.printStackTrace()
                })
        }
    }

    /** The preview is over: answer the first conversation. */
    fun nextStep() {
        step = STEP_ANSWER
        index = 0
        postAnswerStep()
    }

    private fun postAnswerStep() {
        step1Data.postValue(Triple(2, list[index], Pair(index == list.size - 1, null)))
        progressData.postValue(Triple(getString(R.string.listenmodule_step0_title), index + 1, list.size))
    }

    fun submitStep0Answer(articleId: Long, choice: Int) {
        // Ignores taps outside the answer step or after the last conversation.
        if (step != STEP_ANSWER || index >= list.size) return
        val conversation = list[index]
        conversation.questions[0].userChoiceIndex = choice
        // Logged before moving on, so each choice is kept even if the screen is left.
        listenFactory.recordSpecilizedTrainingLog(conversation.articleId, "$choice")
        index++
        if (index < list.size) {
            postAnswerStep()
            return
        }
        wrongList = list.filter { it.questions[0].userChoiceIndex != it.questions[0].answer }
        // Records the number right, e.g. 5 conversations with 2 wrong gives 3, and whether a
        // correction round is due.
        listenFactory.recordSpecilizedTrainingCatalogueStep0(groupId, list.size - wrongList.size, wrongList.isNotEmpty())
        // Nothing switches to correcting here; errorLiveData only receives the number wrong.
        if (wrongList.isEmpty()) showResult(true) else errorLiveData.postValue(wrongList.size)
    }

    override fun doStep1Question() {
        step = STEP_CORRECT
        index = 0
        postCorrectStep()
    }

    private fun postCorrectStep() {
        step1Data.postValue(Triple(1, wrongList[index], Pair(index == wrongList.size - 1, null)))
        progressData.postValue(Triple(getString(R.string.listenmodule_step1_title), index + 1, wrongList.size))
    }

    fun submitStep1Answer(articleId: Long, choice: Int) {
        // The correction choice is not stored; each submit just moves to the next wrong
        // conversation.
        if (step != STEP_CORRECT) return
        index++
        if (index < wrongList.size) {
            postCorrectStep()
        } else {
            // The group is marked corrected only after the last wrong conversation.
            listenFactory.recordSpecilizedTrainingStep1Result(groupId)
            showResult(true)
        }
    }

    private fun showResult(defaultEyeOpen: Boolean) {
        step = STEP_RESULT
        // Posts every conversation, not only the wrong ones, along with the next-group state from
        // checkHasNextGroup.
        resultData.postValue(Triple(list, defaultEyeOpen, checkHasNextGroup()))
    }

    /**
     * Returns to the unloaded state (step -1), so no stale submit is accepted before the next
     * group loads.
     */
    override fun clearDataBeforeNextGroup() {
        list = listOf()
        wrongList = listOf()
        step = -1
        index = 0
        clearEvent.postValue(true)
    }
}
