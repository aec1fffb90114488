/*
 * Holds the state of one word-learning step. setWordInfo clears the per-word result and hands the
 * word to the subclass through updateWordInfo. setResult then records the result, and submitResult
 * posts it to a LiveData that the host supplies through setResultCallback. The class also exposes
 * the group id and the user's picture permission, both created lazily.
 */
package com.zalrotia.grapes.wordmodule.mvvm.vm.process

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.usermodule._apis_.permission.PermissionType
import com.zalrotia.grapes.usermodule._apis_.permission.UserPermission
import com.zalrotia.grapes.wordmodule.bean.ProcessExtraBean
import com.zalrotia.grapes.wordmodule.constants.ProcessResult
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * 基础学习模型
 */
abstract class BaseProcessFragmentVM(application: Application,
                                     netStatusHelper: NetStatusHelper,
                                     private val userPreference: UserPreference,
                                     private val gradeApi: GradeApi,
                                     private val userApi: UserApi) : BaseViewModel(application, netStatusHelper) {
    /**
     * Read from gradeApi on first access only, then cached.
     */
    val groupId by lazy { gradeApi.getGroupId() }
    // 默认的单词学习结果
    var processResult: ProcessResult = ProcessResult.INIT
    // 默认的结果回调
    private var resultCallback: MutableLiveData<ProcessResult>? = null
    /**
     * Creating this LiveData starts a refresh first; the result comes back on an io thread and
     * reads this property again, so it gets the finished instance.
     */
    val userPicPermissionLiveData by lazy {
        refreshUserPicPermission()
        MutableLiveData<UserPermission>()
    }

    abstract fun updateWordInfo(wordId: Long, extra: ProcessExtraBean?)
    fun setResultCallback(resultCallback: MutableLiveData<ProcessResult>?) {
        this.resultCallback = resultCallback
    }

    fun setResult(result: ProcessResult) {
        // The first result after a reset is kept and later ones are dropped, except TOO_EAST: INIT
        // then A stores A, B leaves A, TOO_EAST replaces it.
        if (processResult == ProcessResult.INIT || result == ProcessResult.TOO_EAST) {
            // 如果没有记录或者答得太快以后就不过记录的值
            processResult = result
        }
    }

    fun setWordInfo(wordId: Long, extra: ProcessExtraBean?) {
        // Resetting before the subclass loads the word lets the next setResult be recorded.
        processResult = ProcessResult.INIT
        updateWordInfo(wordId, extra)
    }

    fun submitResult() {
        // Does nothing when no callback is set, and skips posting a result the callback already
        // holds.
        if (resultCallback?.value != processResult) {
            resultCallback?.postValue(processResult)
        }
    }

    fun refreshUserPicPermission(forceRefresh: Boolean = false) {
        // postValue is used because the permission arrives on a background thread; forceRefresh
        // goes to userApi unchanged.
        userApi.getUserPermission(PermissionType.USE_PIC.id, forceRefresh).subscribeOn(Schedulers.io()).subscribe(Consumer {
            userPicPermissionLiveData.postValue(it)
        })
    }

    /**
     * 界面可见状态变化时进入此方法
     */
    open fun onFragmentVisibleChanged(visible: Boolean) {}
}
