/*
 * Runs one study session. setHomework picks a HomeworkQuestionManager when a homework is given and
 * a plain QuestionManager otherwise, initialises it off the main thread and then shows the first
 * question. Each answer is passed to the manager on an io thread and is followed by showNext.
 * showNext updates the done/total title and posts the current question with the next one
 * preloaded. Once the manager reports it is finished, showNext closes the session and sends
 * finishEvent. processLiveData, the remaining count, is handed to the manager and only read here.
 * finishStudy does its work at most once, whether from the last answer or from onCleared when the
 * screen is left early.
 */
package com.zalrotia.grapes.wordmodule.mvvm.vm.activity

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import com.zalrotia.grapes.common.log.Logger
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomework
import com.zalrotia.grapes.filecp.storage.FileManager
import com.zalrotia.grapes.filecp.storage.PicFileManager
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.wordmodule.bean.ProcessStatisticsBean
import com.zalrotia.grapes.wordmodule.constants.ProcessResult
import com.zalrotia.grapes.wordmodule.distractor.HomeworkQuestionManager
import com.zalrotia.grapes.wordmodule.distractor.Question
import com.zalrotia.grapes.wordmodule.distractor.QuestionManager
import com.zalrotia.grapes.wordmodule.pic.VocRepository
import com.zalrotia.grapes.wordmodule.statistics.StatisticsFactory
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * 今日学习：逐题出题（并预加载下一题），记下答案，全部答完后结束
 */
class ProcessActivityVM @Inject constructor(
    application: Application,
    netStatusHelper: NetStatusHelper,
    private val wordFactory: WordFactory,
    vocRepository: VocRepository,
    private val gradeApi: GradeApi,
    private val userApi: UserApi,
    private val userPreference: UserPreference,
    private val statisticsFactory: StatisticsFactory,
    private val fileManager: FileManager,
    private val picFileManager: PicFileManager
) : BaseScreenWordActivityVM(application, netStatusHelper, wordFactory, vocRepository, gradeApi, userApi) {

    /**
     * Both are set on the main thread. questionData is the question to show now, and
     * preloadQuestionData is the one after it, so the view can prepare it ahead.
     */
    val questionData = MutableLiveData<Question>()
    val preloadQuestionData = MutableLiveData<Question>()
    val titleData = MutableLiveData<String>()
    /**
     * Set to true when showNext finds the manager finished.
     */
    val finishEvent = MutableLiveData<Boolean>()
    val statisticsData = MutableLiveData<ProcessStatisticsBean>()

    // 剩余的单词数
    private val processLiveData = MutableLiveData<Int>()
    private var homework: TCacheHomework? = null
    private var manager: QuestionManager? = null
    /**
     * Guards finishStudy so the manager's finish and the homework record happen at most once, even
     * if both the last answer and onCleared reach it.
     */
    private var finished = false

    fun setHomework(homework: TCacheHomework?) {
        this.homework = homework
        val manager = if (homework != null) {
            HomeworkQuestionManager(homework, wordFactory, userPreference, processLiveData, statisticsData,
                statisticsFactory, fileManager, picFileManager, gradeApi, userApi)
        } else {
            QuestionManager(wordFactory, userPreference, processLiveData, statisticsData,
                statisticsFactory, fileManager, picFileManager, gradeApi, userApi)
        }
        this.manager = manager
        // statisticsData gets the manager's starting statistics at once, before init completes.
        statisticsData.value = manager.statistics
        // init runs on io, and showNext is observed on the main thread because it sets LiveData
        // through value.
        bindLifeCycle {
            manager.init()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showNext() }, { Logger.errorWithStackTrace(it) })
        }
    }

    fun onAnswerYes(question: Question?) = answer(question, ProcessResult.YES)

    fun onAnswerNo(question: Question?) = answer(question, ProcessResult.NO)

    fun onAnswerTooEasy(question: Question?) = answer(question, ProcessResult.TOO_EAST)

    /**
     * false while setHomework has not yet created a manager.
     */
    fun isTaskFinished(): Boolean = manager?.isFinished() ?: false

    private fun answer(question: Question?, result: ProcessResult) {
        // Answers that come before setHomework, or for a question without a wordLog, are ignored
        // and never reach the manager.
        val manager = manager ?: return
        if (question?.wordLog == null) return
        bindLifeCycle {
            // After the manager records the answer on io, showNext moves on to the next question
            // on the main thread.
            manager.answer(question, result)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showNext() }, { Logger.errorWithStackTrace(it) })
        }
    }

    /**
     * 出下一题并预加载再下一题；没有题了就结束
     */
    private fun showNext() {
        val manager = manager ?: return
        // The done count is total minus remaining; with 20 words and 5 left the title reads
        // "15/20". A missing remaining count is taken as 0, which shows "20/20".
        titleData.value = "${manager.totalCount - (processLiveData.value ?: 0)}/${manager.totalCount}"
        if (manager.isFinished()) {
            // finishStudy runs before finishEvent, so the statistics are written before the view
            // reacts to the end.
            finishStudy()
            finishEvent.value = true
            return
        }
        bindLifeCycle {
            // zipWith pairs the current and next query results. Only the first element of each
            // list is used, and an empty list leaves that LiveData at its previous value.
            manager.currentQuestion().zipWith(manager.nextQuestion(), io.reactivex.functions.BiFunction<List<Question>, List<Question>, Pair<List<Question>, List<Question>>> { a, b -> a to b })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (current, next) ->
                    current.firstOrNull()?.let { questionData.value = it }
                    next.firstOrNull()?.let { preloadQuestionData.value = it }
                }, { Logger.errorWithStackTrace(it) })
        }
    }

    private fun finishStudy() {
        if (finished) return
        finished = true
        // finish returns the session statistics. With no manager, or a null result, nothing is
        // recorded, but finished stays true.
        val statistics = manager?.finish() ?: return
        // Only homework sessions add a homework record with these statistics.
        homework?.let { statisticsFactory.addWordHomeworkRecord(it, statistics) }
    }

    override fun onCleared() {
        // 中途离开也记下这次的学习时长与明细
        if (manager != null) {
            // When the screen goes away, finishStudy runs on io, so time and details of an
            // unfinished session are still written; after a normal end the finished flag makes
            // this do nothing. It is subscribed directly, not through bindLifeCycle.
            Observable.fromCallable { finishStudy() }.subscribeOn(Schedulers.io()).subscribe({}, { Logger.errorWithStackTrace(it) })
        }
        super.onCleared()
    }
}
