/*
 * Submits a finished homework through HomeworkApi and reports the outcome as an integer code, both
 * posted to uploadHomeworkLiveData and kept in uploadResult. On pause, checkNeedCreateJob compares
 * the kept code with uploadSuccess and clears the user's homework data if a submitted homework did
 * not succeed. The pause hook fires only while this view model observes a lifecycle.
 */
package com.zalrotia.grapes.wordmodule.mvvm.vm.activity

import android.app.Application
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.OnLifecycleEvent
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomework
import com.zalrotia.grapes.homeworkmodule._apis_.HomeworkApi
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import io.reactivex.schedulers.Schedulers

/**
 * 上传作业：onPause的时候检测uploadSuccess，否，则补偿job；
 */

abstract class BaseProcessIdleActivityVM(application: Application, netStatusHelper: NetStatusHelper, private val homeworkApi: HomeworkApi) : BaseViewModel(application, netStatusHelper) {
    var homework: TCacheHomework? = null

    val uploadSuccess = 1
    val uploadBadNet = 2
    val uploadError = 3
    /**
     * -1 means no answer yet, so pausing before the request returns counts as unsuccessful.
     */
    var uploadResult = -1
    val uploadHomeworkLiveData = MutableLiveData<Int>()

    fun finishHomework(homework: TCacheHomework) {
        this.homework = homework
        checkNet({
            homeworkApi.updateHomework(homework)
                    .compose(errorToastTransformer("正在提交作业..."))
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        // A false result from updateHomework is reported as uploadBadNet, not
                        // uploadError.
                        if (it) {
                            uploadResult = uploadSuccess
                            uploadHomeworkLiveData.postValue(uploadSuccess)
                        } else {
                            uploadResult = uploadBadNet
                            uploadHomeworkLiveData.postValue(uploadBadNet)
                        }
                    })
        }, {
            uploadResult = uploadError
            uploadHomeworkLiveData.postValue(uploadError)
        })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun checkNeedCreateJob() {
        // Both a stored homework and a non-success code are required. Nothing resets uploadResult,
        // so after one success, later pauses do nothing.
        if (null != homework && uploadResult != uploadSuccess) {
            uploadHomeworkError()
        }
    }

    fun uploadHomeworkError() {
        homeworkApi.clearUserHomeworkData()
    }
}
