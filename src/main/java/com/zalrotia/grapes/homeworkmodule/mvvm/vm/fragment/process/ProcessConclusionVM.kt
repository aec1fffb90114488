/*
 * Scores one question type and saves its answers. setData publishes the list with its start index
 * and posts the score at once. Inside bindLifeCycle, one RxJava chain then records every answer,
 * reads the stored time spent for the type, and writes that time and the score back through
 * HomeworkApi. Errors in the chain are only printed, so the UI never learns that a save failed.
 */
package com.zalrotia.grapes.homeworkmodule.mvvm.vm.fragment.process

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomeworkB
import com.zalrotia.grapes.homeworkmodule._apis_.HomeworkApi
import com.zalrotia.grapes.homeworkmodule.bean.HomeworkQuestionWrapper
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The result of one question type: stores every answer, then the score (right blanks over all
 * blanks, out of 100) with the time spent.
 */
class ProcessConclusionVM @Inject constructor(
    application: Application,
    netStatusHelper: NetStatusHelper,
    private val homeworkApi: HomeworkApi
) : BaseViewModel(application, netStatusHelper) {

    val questions = MutableLiveData<Pair<List<HomeworkQuestionWrapper>, Int>>()
    val score = MutableLiveData<Int>()

    fun setData(list: List<HomeworkQuestionWrapper>, homeworkId: Long, type: String, initIndex: Int) {
        questions.postValue(list to initIndex)
        val right = list.sumBy { it.score.first }
        val all = list.sumBy { it.score.second }
        // Integer division truncates: 7 right of 9 blanks gives 700 / 9 = 77. With zero blanks the
        // score is 0 instead of a division by zero.
        val result = if (all == 0) 0 else right * 100 / all
        score.postValue(result)
        bindLifeCycle {
            // concatMap records the answers one at a time in list order. toList emits only after
            // every recording observable has completed, so updateBHomework reads a table that
            // already holds all of this type's answers.
            Observable.fromIterable(list)
                .concatMap { wrapper ->
                    homeworkApi.recordBHomeworkUserAnswer(TCacheHomeworkB().apply {
                        this.homeworkId = homeworkId
                        questionId = wrapper.question.id
                        this.type = type
                        status = wrapper.status
                        answer = wrapper.userAnswer
                    })
                }
                .toList()
                .toObservable()
                .flatMap { homeworkApi.getBHomeworkUseTime(homeworkId, type) }
                .flatMap { useTime -> homeworkApi.updateBHomework(homeworkId, type, useTime, result) }
                .subscribe({}, { it.printStackTrace() })
        }
    }
}
