/*
 * Drives the question pages of one question type of a homework. loadData fetches the questions
 * through the cache and orders them by the homework's id list. It numbers them from 1, attaches
 * saved answers and the stored time, then opens either the catalogue or the first unanswered
 * question. After that, selectIndex saves the open question's answer before each move, and
 * addCumulativeUseTime keeps the running time total. index and info are the state every move
 * depends on, and the screen reads results from four LiveData.
 */
package com.zalrotia.grapes.homeworkmodule.mvvm.vm.activity

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomeworkB
import com.zalrotia.grapes.homeworkmodule._apis_.HomeworkApi
import com.zalrotia.grapes.homeworkmodule.api.CommonCache
import com.zalrotia.grapes.homeworkmodule.api.CommonService
import com.zalrotia.grapes.homeworkmodule.bean.HomeworkDetailsBean
import com.zalrotia.grapes.homeworkmodule.bean.HomeworkQuestionWrapper
import com.zalrotia.grapes.homeworkmodule.cache.HomeworkFactory
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import io.reactivex.Observable
import io.rx_cache2.DynamicKey
import javax.inject.Inject

/**
 * The questions of one question type of a homework: loads them with the saved answers, moves
 * between them (indexes start at 1) and keeps each answer and the time spent.
 */
class ProcessVM @Inject constructor(
    application: Application,
    netStatusHelper: NetStatusHelper,
    private val commonService: CommonService,
    private val commonCache: CommonCache,
    private val userApi: UserApi,
    private val homeworkApi: HomeworkApi,
    private val homeworkFactory: HomeworkFactory
) : BaseViewModel(application, netStatusHelper) {

    /**
     * Holds the loaded list; stays null until a load succeeds, so moves do nothing before then.
     */
    class QuestionInfo(private val list: List<HomeworkQuestionWrapper>) {
        fun questionList(): List<HomeworkQuestionWrapper> = list
    }

    private val questionWrapperLiveData = MutableLiveData<HomeworkQuestionWrapper>()
    private val questionListLiveData = MutableLiveData<List<HomeworkQuestionWrapper>>()
    private val catalogueLiveData = MutableLiveData<Boolean>()
    private val emptyLiveData = MutableLiveData<Boolean>()

    private var type = ""
    private var questionIds = ""
    private var homeworkId = 0L
    private var toConclusion = false
    private var info: QuestionInfo? = null
    /**
     * The open question's 1-based index; 0 means no question is open.
     */
    private var index = 0
    private var useTime = 0L

    fun questionWrapperLiveData() = questionWrapperLiveData
    fun questionListLiveData() = questionListLiveData
    fun catalogueLiveData() = catalogueLiveData
    fun emptyLiveData() = emptyLiveData

    fun homeworkId() = homeworkId
    fun homeworkType() = type
    fun currentIndex() = index
    fun currentQuestionInfo() = info

    fun loadData(type: String, questionIds: String, homeworkId: Long, toConclusion: Boolean) {
        this.type = type
        this.questionIds = questionIds
        this.homeworkId = homeworkId
        this.toConclusion = toConclusion
        // For example, "12, 7,,3" gives [12, 7, 3]. Every part must be numeric, because toLong
        // throws here, before the stream is built.
        val ids = questionIds.split(",").filter { it.isNotBlank() }.map { it.trim().toLong() }
        bindLifeCycle {
            // The key combines the type and the raw id string, so the same ids in another order
            // get a separate cache entry.
            commonCache.getHomeworkDetails(commonService.getHomeworkDetails(userApi.getToken(), type, questionIds), DynamicKey("$type:$questionIds"))
                .toObservable()
                .map { bean ->
                    val details = bean.data
                    // A failed or empty reply becomes a stream error, which the error handler
                    // turns into the empty state.
                    if (!bean.success || details == null) throw IllegalStateException(bean.message ?: "no homework details")
                    // Choice questions come first, then the sort orders by position in ids.
                    // Questions whose ids are not listed go last, keeping their order because
                    // sortedBy is stable. For example, ids [7, 12] with choice [12] and fill [7,
                    // 9] gives [7, 12, 9].
                    val questions = (details.choice ?: listOf()) + (details.fill ?: listOf())
                    // Question order follows the ids the homework lists
                    questions.sortedBy { q -> ids.indexOf(q.id).let { if (it < 0) Int.MAX_VALUE else it } }
                }
                .flatMap { questions ->
                    homeworkFactory.getBHomeworkAnswers(homeworkId, type, questions.map { it.id }).map { answers ->
                        questions.mapIndexed { i, q ->
                            HomeworkQuestionWrapper(q, i + 1).apply {
                                // A question with no saved row keeps the wrapper's own default
                                // answer.
                                answers.find { it.questionId == q.id }?.answer?.let { userAnswer = it }
                            }
                        }
                    }
                }
                .zipWith(homeworkApi.getBHomeworkUseTime(homeworkId, type).onErrorReturnItem(0L),
                    io.reactivex.functions.BiFunction<List<HomeworkQuestionWrapper>, Long, List<HomeworkQuestionWrapper>> { list, time ->
                        useTime = time
                        // useTime holds the stored total, or 0 if that lookup fails, before the
                        // list passes on. addCumulativeUseTime then adds to it.
                        list
                    })
                .compose(loadingTransformer())
                .subscribe({ list ->
                    info = QuestionInfo(list)
                    // Posts false on a non-empty load; the error path posts true.
                    emptyLiveData.postValue(list.isEmpty())
                    if (list.isEmpty()) return@subscribe
                    // Opens no question and leaves index unchanged, only signalling the catalogue.
                    if (toConclusion) {
                        catalogueLiveData.postValue(true)
                    } else {
                        // For example, with question 1 answered and question 2 not, question 2
                        // opens. If none is undone, question 1 opens.
                        showQuestion(list.firstOrNull { it.undo }?.index ?: 1)
                    }
                }, {
                    it.printStackTrace()
                    emptyLiveData.postValue(true)
                })
        }
    }

    /**
     * Loads the questions again (the error view's action).
     */
    fun submit() {
        // Reuses the arguments of the last loadData call.
        loadData(type, questionIds, homeworkId, toConclusion)
    }

    /**
     * Stores the current question's answer, then opens question i: -1 only stores, past the last
     * question the catalogue opens.
     */
    fun selectIndex(i: Int) {
        val list = info?.questionList() ?: return
        // Saves the open question even when i is -1. With index 0, nothing matches and nothing is
        // saved.
        list.find { it.index == index }?.let { saveAnswer(it) }
        when {
            i < 0 -> Unit
            // For example, with 5 questions, i = 6 posts the whole list, i = 0 opens question 1,
            // and i = -1 only saves.
            i > list.size -> questionListLiveData.postValue(list)
            else -> showQuestion(i.coerceAtLeast(1))
        }
    }

    private fun showQuestion(i: Int) {
        val list = info?.questionList() ?: return
        // The index changes even if no wrapper has that index.
        index = i
        list.find { it.index == i }?.let { questionWrapperLiveData.postValue(it) }
    }

    private fun saveAnswer(wrapper: HomeworkQuestionWrapper) {
        val row = TCacheHomeworkB().apply {
            homeworkId = this@ProcessVM.homeworkId
            questionId = wrapper.question.id
            type = this@ProcessVM.type
            status = wrapper.status
            // The row carries the wrapper's current status and answer.
            answer = wrapper.userAnswer
        }
        // Saved in the background; the outcome is not reported to the screen.
        bindLifeCycle { homeworkApi.recordBHomeworkUserAnswer(row).subscribe({}, { it.printStackTrace() }) }
    }

    fun resetIndex() {
        // After this, the next selectIndex saves nothing, because no wrapper has index 0.
        index = 0
    }

    fun setIndex(i: Int) {
        index = i
    }

    /**
     * The list position of the current question (0 when none is open).
     */
    fun indexOf(list: List<HomeworkQuestionWrapper>?): Int =
        list?.indexOfFirst { it.index == index }?.coerceAtLeast(0) ?: 0

    /**
     * Adds time spent on a question and keeps the type's total in the homework's result.
     */
    fun addCumulativeUseTime(ms: Long) {
        // For example, 30000 plus 5000 gives 35000. The full total is stored, not the increment.
        useTime += ms
        bindLifeCycle { homeworkApi.updateBHomework(homeworkId, type, useTime).subscribe({}, { it.printStackTrace() }) }
    }
}
