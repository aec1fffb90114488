/*
 * Keeps a question list and a selected position for an analysis screen, and lets the user report
 * an error in one question. setData stores the report type and posts the list with its index.
 * reportError reads that posted value back, so a post must already have been delivered. Reporting
 * runs only after the network check passes.
 */
package com.zalrotia.grapes.homeworkmodule.mvvm.vm.fragment.process

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import com.zalrotia.grapes.homeworkmodule.api.CommonService
import com.zalrotia.grapes.homeworkmodule.bean.HomeworkQuestionWrapper
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.resource.R
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import javax.inject.Inject

class ProcessAnalysisVM @Inject constructor(
        application: Application,
        netStatusHelper: NetStatusHelper,
        private val commonService: CommonService,
        private val userApi:UserApi
) : BaseViewModel(application, netStatusHelper) {
    /**
     * First is the question list, which may be null; second is the selected index.
     */
    val homeworks = MutableLiveData<Pair<List<HomeworkQuestionWrapper>?, Int>>()
    private var type = ""

    fun setData(homeworkQuestionWrapperList: List<HomeworkQuestionWrapper>?, index: Int, type: String) {
        this.type = type
        homeworks.postValue(Pair(homeworkQuestionWrapperList, index))
    }

    fun reportError(questionIndex: Int) {
        checkNet (netOk = object : () -> Unit {
            override fun invoke() {
                sendErrorReport()
            }

            private fun sendErrorReport() {
                homeworks.value?.also {
                    // questionIndex must lie within the list; a missing list or a null question
                    // shows the failure toast instead.
                    it.first?.get(questionIndex)?.question?.also { q ->
                        commonService.reportQuestionError(userApi.getToken(), type, q.id)
                                .compose(loadingTransformer())
                                .subscribe({
                                    // A successful reply shows the server message; an unsuccessful
                                    // reply or a stream error shows the bad-network string.
                                    if (it.success) {
                                        showToast(it.message)
                                    } else
                                        reportErrorFailed()
                                }, { e ->
                                    reportErrorFailed()
                                    e.printStackTrace()
                                })
                    } ?: reportErrorFailed()
                } ?: reportErrorFailed()
            }
        })
    }

    private fun reportErrorFailed() {
        showToast(getString(R.string.net_bad))
    }
}
