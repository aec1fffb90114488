/*
 * Acts as a Boolean callback that ignores the value it receives and always enqueues the given
 * download task, using a progress listener that ExamMockVM builds around the caller's callback.
 */
package com.zalrotia.grapes.listenmodule.mvvm.vm.activity

import com.liulishuo.okdownload.DownloadTask

class ExamMockVMDownloadCallback(
    private val downloadTask: DownloadTask,
    private val vm: ExamMockVM,
    private val callback: (isExists: Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(isExists: Boolean) = onDownloadResult(isExists)

    /**
     * 使用下载监听器启动下载任务
     *
     * @param isExists 未使用
     */
    fun onDownloadResult(isExists: Boolean) {
        downloadTask.enqueue(vm.createDownloadProgressListener(callback))
    }
}
