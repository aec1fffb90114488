/*
 * Supplies shared behaviour for screens shown after a study session: it reads the session's result
 * from the launching intent and submits the homework when the session is finished. initWithIntent
 * fills the protected fields, and initDataForHomework then relies on them, so it must be called
 * afterwards. Upload results come back through the view model's LiveData. A failed upload opens a
 * dialog whose retry button calls finishHomework again, so the result returns through the same
 * observer.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.activity

import android.arch.lifecycle.Observer
import android.content.Intent
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomework
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseActivity
import com.zalrotia.grapes.wordmodule.R
import com.zalrotia.grapes.wordmodule.mvvm.vm.activity.BaseProcessIdleActivityVM
import com.zalrotia.grapes.widgets.callback.ConfirmDialogCallback
import com.zalrotia.grapes.widgets.view.ConfirmDialog

abstract class BaseProcessIdleActivity<T : BaseProcessIdleActivityVM> : BaseActivity<T>() {
    protected var finished = false
    protected var studyTimeInMS = 0L
    protected var newWordNum = 0
    protected var reviewWordNum = 0
    protected var homework: TCacheHomework? = null

    /**
     * Any extra that is absent keeps its default: false, zero, or null for homework.
     */
    protected fun initWithIntent(data: Intent) {
        finished = data.getBooleanExtra("finished", false)
        studyTimeInMS = data.getLongExtra("studyTimeInMS", 0L)
        newWordNum = data.getIntExtra("newWordNum", 0)
        reviewWordNum = data.getIntExtra("reviewWordNum", 0)

        homework = data.getParcelableExtra("homework")
    }

    /**
     * 本次专注学习的时长（毫秒）
     */
    protected fun durationTime(): Long = studyTimeInMS

    protected fun initDataForHomework() {
        // The observer is tied to this activity's lifecycle, and null values are ignored. The only
        // values acted on are the view model's three upload constants.
        vm.uploadHomeworkLiveData.observe(this, Observer {
            if (it != null) {
                if (it == vm.uploadSuccess) {
                    toast("作业提交成功")
                } else if (it == vm.uploadBadNet) {
                    uploadHomeworkFailed()
                } else if (it == vm.uploadError) {
                    uploadHomeworkFailed()
                }
            }
        })

        // Nothing is submitted unless the session finished and homework came with the intent.
        if (finished && homework != null) {
            vm.finishHomework(homework!!)
        }
    }

    private fun uploadHomeworkFailed() {
        ConfirmDialog.Builder()
            .withTitle("提示")
            .withImageRes(R.drawable.empty_bad_net)
            .withDesc(getString(R.string.wordmodule_upload_homework_failed))
            .withConfirmTxt("再试一次")
            .withCancelTxt("稍后再说")
            .withCanceledOnTouchOutside(false)
            .withCallback(object : ConfirmDialogCallback {
                override fun onConfirm(
                    dialog: ConfirmDialog,
                    extra0: Boolean,
                    extra1: Boolean,
                    extra2: Boolean
                ) {
                    // Retry sends the same homework again, so a second failure opens the dialog
                    // again.
                    vm.finishHomework(homework!!)
                    dialog.dismiss()
                }

                // Cancel only shows a message. This activity makes no further upload attempt.
                override fun onCancel(
                    dialog: ConfirmDialog,
                    extra0: Boolean,
                    extra1: Boolean,
                    extra2: Boolean
                ) {
                    toast("网络连接后，系统会自动提交作业记录")
                    dialog.dismiss()
                }
            })
            .build(this)
            .show()
    }
}
