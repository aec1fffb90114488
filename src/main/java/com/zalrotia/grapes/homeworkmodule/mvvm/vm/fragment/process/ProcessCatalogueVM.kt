/*
 * Splits a homework question list into choice and fill-in groups for a catalogue screen, and
 * records whether every question is answered. setData does this work off the calling thread. It
 * sets allDone before posting both lists, so the flag is already updated when either list reaches
 * observers.
 */
package com.zalrotia.grapes.homeworkmodule.mvvm.vm.fragment.process

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import com.zalrotia.grapes.homeworkmodule.bean.HomeworkDetailsBean
import com.zalrotia.grapes.homeworkmodule.bean.HomeworkQuestionWrapper
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ProcessCatalogueVM @Inject constructor(
        application: Application,
        netStatusHelper: NetStatusHelper
) : BaseViewModel(application, netStatusHelper) {
    val chooseQuestions = MutableLiveData<List<HomeworkQuestionWrapper>>()
    val fillQuestions = MutableLiveData<List<HomeworkQuestionWrapper>>()
    /**
     * Written on a computation thread and read from other threads, so volatile keeps the newest
     * value visible.
     */
    @Volatile
    var allDone = false

    fun setData(homeworkQuestionWrapperList: List<HomeworkQuestionWrapper>?) {
        Schedulers.computation().scheduleDirect {
            val chooseTemp = arrayListOf<HomeworkQuestionWrapper>()
            val fillTemp = arrayListOf<HomeworkQuestionWrapper>()
            // Starts true, so a null or empty list counts as all done; any wrapper marked undo
            // clears it.
            var done = true
            homeworkQuestionWrapperList?.let {
                for (homeworkQuestionWrapper in it) {
                    if (homeworkQuestionWrapper.undo) {
                        done = false
                    }
                    // Wrappers holding any other question type land in neither list.
                    if (homeworkQuestionWrapper.question is HomeworkDetailsBean.ChooseQuestion) {
                        chooseTemp.add(homeworkQuestionWrapper)
                    } else if (homeworkQuestionWrapper.question is HomeworkDetailsBean.FillQuestion) {
                        fillTemp.add(homeworkQuestionWrapper)
                    }
                }
            }
            allDone = done
            chooseQuestions.postValue(chooseTemp)
            fillQuestions.postValue(fillTemp)
        }
    }
}
