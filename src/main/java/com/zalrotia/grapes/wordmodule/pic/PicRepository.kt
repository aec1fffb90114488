/*
 * Loads a collocation picture's bytes and format flag for an id, downloading it first when local
 * storage has nothing, and hands the result to every registered listener. getPic runs doGetPic off
 * the calling thread. doGetPic reads local storage and, if that is empty, downloads through
 * loadPicFromNet and then reads again. The shared companion registry holds the listeners, so a
 * listener must be added before getPic to receive that id's result.
 */
package com.zalrotia.grapes.wordmodule.pic

import com.zalrotia.grapes.common.constants.CommonUrl
import com.zalrotia.grapes.common.annotation.ActivityScope
import com.zalrotia.grapes.common.log.Logger
import com.zalrotia.grapes.common.util.FileUtils
import com.zalrotia.grapes.filecp.storage.PicFileManager
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener2
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject

@ActivityScope
class PicRepository @Inject constructor(private val picFileManager: PicFileManager) {

    fun getPic(collocId: Long) {
        doGetPic(collocId).subscribeOn(Schedulers.io())
            .subscribe({
                // The Triple is split so that the id identifies the picture and the bytes and PNG
                // flag travel together as the payload.
                CallbackRegistry.callCompleted(it.first, Pair(it.second, it.third))
            }, {
                Logger.errorWithStackTrace(it)
            })
    }

    private fun doGetPic(collocId: Long): Observable<Triple<Long, ByteArray?, Boolean?>> {
        val (picBytes, pngFormat) = picFileManager.getCollocFile(collocId)
        return if (picBytes != null && picBytes.isNotEmpty()) {
            Observable.just(Triple<Long, ByteArray?, Boolean?>(collocId, picBytes, pngFormat))
        } else {
            // Download the picture, then read it again from local storage
            Observable
                .create<Boolean> { subscriber ->
                    loadPicFromNet(picFileManager.getCollocNameWithoutSuffix(collocId)) { ok ->
                        if (ok) {
                            // On a failed download only onComplete fires, so flatMap gets no item
                            // and no listener hears about this id.
                            subscriber.onNext(true)
                        }
                        subscriber.onComplete()
                    }
                }
                .flatMap { doGetPic(collocId) }
        }
            .subscribeOn(Schedulers.computation())
    }

    private fun loadPicFromNet(fileNameWithoutSuffix: String, callback: (Boolean) -> Unit) {
        val url = CommonUrl.onlinePicBaseUrl + fileNameWithoutSuffix
        val savePath = picFileManager.getCollocParentSaveFile(fileNameWithoutSuffix)

        // The download is saved under a hidden cache name first, so an unfinished file never has
        // the name that getCollocFile reads.
        DownloadTask.Builder(url, savePath)
            .setFilename(".${fileNameWithoutSuffix}_cache")
            .setPassIfAlreadyCompleted(true)
            .build()
            .enqueue(object : DownloadListener2() {
                override fun taskStart(task: DownloadTask) {

                }

                override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?) {
                    if (cause == EndCause.COMPLETED) {
                        Schedulers.io().scheduleDirect {
                            // Rename the cached download to its final file name
                            val file = task.file
                            // The final path is in the same directory as the cached file, with the
                            // cache prefix and suffix dropped: ".abc_cache" becomes "abc".
                            val path = "${file?.parentFile?.absolutePath}/$fileNameWithoutSuffix"
                            FileUtils.move(file, File(path))
                            callback(true)
                        }
                    } else {
                        callback(false)
                    }
                }
            })
    }

    companion object CallbackRegistry {
        /**
         * A copy-on-write list lets callCompleted iterate on a background thread while listeners
         * are added or removed on another thread.
         */
        private val listeners = CopyOnWriteArrayList<PicDownloadCallback>()

        fun addListener(listener: PicDownloadCallback?) {
            // The contains check keeps each listener registered at most once, so it is notified
            // only once per result.
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener)
            }
        }

        fun removeListener(listener: PicDownloadCallback?) {
            if (listener != null && listeners.contains(listener)) {
                listeners.remove(listener)
            }
        }

        private fun callCompleted(collocId: Long, pic: Pair<ByteArray?, Boolean?>) {
            listeners.forEach {
                it.completed(collocId, pic)
            }
        }
    }

    interface PicDownloadCallback {
        fun completed(collocId: Long, pic: Pair<ByteArray?, Boolean?>)
    }
}
