/*
 * Helpers for offline resource packs: they build a pack's zip download URL and save path, and
 * check whether a picture or voice pack is already on disk. They also track several okdownload
 * tasks in a map keyed by task id, which the caller owns. updateDownloadTasksMap records each
 * task's latest status and progress into that map. updateDownloadUi then folds the whole map into
 * one status, a percentage and a size text, and posts them to LiveData. The object keeps no state
 * of its own; the map is shared between the two calls, and updateDownloadUi may clear it.
 */
package com.zalrotia.grapes.homemodule.util

import android.arch.lifecycle.MutableLiveData
import com.zalrotia.grapes.filecp.storage.FileManager
import com.zalrotia.grapes.filecp.storage.PicFileManager
import com.zalrotia.grapes.filecp.storage.VocFileManager
import com.zalrotia.grapes.homemodule.bean.DownloadTaskWrapper
import com.zalrotia.grapes.homemodule.bean.OfflineBean
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.StatusUtil
import java.io.File

object OfflineHelper{

    fun getDownloadUrl(offlineBean: OfflineBean): String {
        val url = offlineBean.url

        // This avoids a doubled separator. With package p and version 3, both "a/b/" and "a/b"
        // give "a/b/p_3.zip".
        val last = if(url.endsWith(File.separator)){
            ""
        }else{
            File.separator
        }

        return url + last + offlineBean.packageName + "_" + offlineBean.version + ".zip"
    }

    fun getZipSavePath(fileManager: FileManager, offlineBean: OfflineBean):String{
        // The path is the root directory plus the package name only, with no version and no .zip
        // suffix, unlike the download URL.
        val savePath = fileManager.getRootDir().absolutePath + File.separator + offlineBean.packageName
        return savePath
    }

    fun isLocalExist(picFileManager: PicFileManager, vocFileManager: VocFileManager, offlineBean: OfflineBean):Boolean{
        // type 为 1 表示图片包，其余为语音包
        return if(offlineBean.type == 1){
            picFileManager.isPicPackExist(offlineBean.packageName)
        }else{
            vocFileManager.isVocPackExist(offlineBean.packageName)
        }
    }



    /**
     * 根据downloadTasksWrapperMap里的任务状态更新下载进度
     */
     fun updateDownloadUi(
            downloadTasksWrapperMap: MutableMap<Int, DownloadTaskWrapper>,
             downloadState: MutableLiveData<Triple<StatusUtil.Status, Int, String>>
    ) {
// 统计各任务状态并更新进度条
        var isHavRunning = false
        var totalFinishSize = 0L
        var totalSize = 0L
        // The flags start true and are cleared by any task that disproves them. An empty map, or
        // one holding only states that fall to else, leaves isAllCompleted true and posts
        // COMPLETED.
        var isAllCompleted = true
        var isAllEnd = true

        for (info in downloadTasksWrapperMap.values) {

            when (info.state) {
                // Only RUNNING and COMPLETED tasks add to the byte totals, so the percentage
                // covers active and finished work but not pending tasks.
                StatusUtil.Status.RUNNING -> {
                    totalFinishSize += info.offset
                    totalSize += info.total
                    isHavRunning = true
                    isAllCompleted = false
                    isAllEnd = false
                }
                // PENDING leaves isAllEnd true, so pending tasks alone end in the PENDING branch.
                StatusUtil.Status.PENDING -> {
                    isAllCompleted = false
                }
                StatusUtil.Status.UNKNOWN -> {
                    isAllCompleted = false
                    isAllEnd = false
                }
                // COMPLETED clears isAllEnd, so a mix of completed and pending tasks falls through
                // to the else branch, which posts UNKNOWN and clears the map.
                StatusUtil.Status.COMPLETED -> {
                    totalFinishSize += info.offset
                    totalSize += info.total
                    isAllEnd = false
                }
                else -> {}
            }
        }
        when {
            isHavRunning -> {

                // For example, 50 MiB done of 200 MiB gives 25 and "50.0M/200M". The done part
                // keeps one decimal, while the total is truncated to whole megabytes.
                downloadState.postValue(Triple(StatusUtil.Status.RUNNING,
                        (100.0f * totalFinishSize.toFloat() / totalSize).toInt(),
                        String.format("%.1f", totalFinishSize * 1.0f / 1024 / 1024) + "M/" + (totalSize / 1024 / 1024).toInt() + "M"))

            }
            isAllCompleted -> {
                downloadState.postValue(Triple(StatusUtil.Status.COMPLETED, 0, ""))
            }
            isAllEnd -> {
                downloadState.postValue(Triple(StatusUtil.Status.PENDING, 0, ""))
            }
            else -> {
                downloadState.postValue(Triple(StatusUtil.Status.UNKNOWN, 0, ""))
                // Clearing drops every tracked task, so later updateDownloadTasksMap calls rebuild
                // the map from new entries.
                downloadTasksWrapperMap.clear()
            }
        }
    }

    /**
     * 如果downloadTasksWrapperMap中没有task或者task状态进行了变化就更新downloadTasksWrapperMap
     */
    fun updateDownloadTasksMap(downloadTasksWrapperMap: MutableMap<Int, DownloadTaskWrapper>, task: DownloadTask, state: StatusUtil.Status, offset: Long, total: Long) {
        // An existing entry always takes the new state, but its offset and total change only while
        // RUNNING. A COMPLETED entry therefore keeps its last running progress.
        if (downloadTasksWrapperMap.containsKey(task.id)) {
            val info = downloadTasksWrapperMap[task.id]
            info?.state = state
            if (state == StatusUtil.Status.RUNNING) {
                info?.offset = offset
                info?.total = total
            }
        } else {
            // A new task is stored with the given offset and total whatever its state.
            downloadTasksWrapperMap[task.id] = DownloadTaskWrapper(task, state, offset, total)
        }

    }


}
