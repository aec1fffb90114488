/*
 * Base view model for per-question screens: it holds one question wrapper as live data, posted so
 * that setData may be called from any thread, and subclasses can override setData.
 */
package com.zalrotia.grapes.homeworkmodule.mvvm.vm.fragment.process

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import com.zalrotia.grapes.homeworkmodule.bean.HomeworkQuestionWrapper
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper

abstract class BaseProcessVM(application: Application, netStatusHelper: NetStatusHelper) : BaseViewModel(application, netStatusHelper) {
    val question = MutableLiveData<HomeworkQuestionWrapper>()

    open fun setData(q: HomeworkQuestionWrapper) {
        question.postValue(q)
    }
}
