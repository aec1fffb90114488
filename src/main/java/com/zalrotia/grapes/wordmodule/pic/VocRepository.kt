/*
 * Supplies a word's pronunciation audio as an Observable<File>. It reads the local file when it
 * exists and otherwise downloads the mp3 with OkDownload under a hidden cache name, which
 * VocDownloadListener renames on completion. The listener's callback drives the emitter, and
 * flatMap then re-enters getWordVoc to look the file up again. Disposing early cancels a task
 * built from the same URL, folder and cache filename. The base URL follows the user's US or UK
 * pronunciation setting.
 */
package com.zalrotia.grapes.wordmodule.pic

import com.zalrotia.grapes.common.constants.CommonUrl
import com.zalrotia.grapes.common.annotation.ActivityScope
import com.zalrotia.grapes.common.util.FileUtils
import com.zalrotia.grapes.filecp.storage.VocFileManager
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener2
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File
import javax.inject.Inject

@ActivityScope
class VocRepository @Inject constructor(private val vocFileManager: VocFileManager, private val userApi: UserApi) {
    fun getWordVoc(wordId: Long): Observable<File> {
        val file: File = vocFileManager.getWordFile(wordId)
        // The existence check runs when getWordVoc is called, on the caller's thread, not at
        // subscription; subscribeOn below moves only the Observable's own work.
        val observable: Observable<File> = if (file.exists()) {
            Observable.just(file)
        } else {
            val vocName = vocFileManager.getCollocName(wordId)
            Observable.create<Boolean> { e ->
                loadVocFromNet(vocFileManager.getWordFile(wordId).parentFile,
                    vocName, "${getWordBaseUrl()}$vocName.mp3") { loadSuccess ->
                    if (loadSuccess) {
                        // A failed download emits nothing, so onComplete alone ends the stream and
                        // flatMap yields an empty Observable rather than an error.
                        e.onNext(true)
                    }
                    e.onComplete()
                }
            }
                .doOnDispose {
                    // Runs when the subscriber disposes early. The task is built from the same URL,
                    // parent folder and cache filename as the download started below.
                    OkDownload.with().downloadDispatcher().cancel(DownloadTask.Builder("${getWordBaseUrl()}$vocName.mp3",
                        vocFileManager.getWordFile(wordId).parentFile)
                        .setFilename(".${vocName + VocFileManager.timeOffset()}_cache")
                        .build())
                }
                .flatMap { getWordVoc(wordId) }
        }

        return observable.subscribeOn(Schedulers.computation())
    }


    private fun loadVocFromNet(saveParentFile: File, saveFileName: String, downloadUrl: String, callback: (result: Boolean) -> Unit) {
        val finalFileName = saveFileName + VocFileManager.timeOffset()
        // Download under a hidden temporary name; the listener moves it to the final name once complete
        DownloadTask.Builder(downloadUrl, saveParentFile)
            .setFilename(".${finalFileName}_cache")
            .setPassIfAlreadyCompleted(true)
            .build()
            .enqueue(VocDownloadListener(finalFileName, callback))
    }

    /**
     * Appends File.separator so a bare name such as "apple.mp3" can be concatenated directly; the
     * US or UK base is chosen on every call, not cached.
     */
    private fun getWordBaseUrl(): String {
        return if (userApi.isDefaultPronunciationUs()) {
            "${CommonUrl.onlineVocWordUsBaseUrl}${File.separator}"
        } else {
            "${CommonUrl.onlineVocWordUkBaseUrl}${File.separator}"
        }
    }

    private fun getCollocBaseUrl(): String {
        return if (userApi.isDefaultPronunciationUs()) {
            "${CommonUrl.onlineVocCollocUsBaseUrl}${File.separator}"
        } else {
            "${CommonUrl.onlineVocCollocUkBaseUrl}${File.separator}"
        }
    }

    class VocDownloadListener(private val saveFileName: String, private val callback: (result: Boolean) -> Unit) : DownloadListener2() {
        override fun taskStart(task: DownloadTask) {
        }

        /**
         * Only COMPLETED moves the cache file to its final name and reports true; any other end
         * cause reports false with no move.
         */
        override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?) {
            if (cause == EndCause.COMPLETED) {
                // The move and the true callback run on an io thread, so the emitter in getWordVoc
                // receives onNext and onComplete there.
                Schedulers.io().scheduleDirect {
                    val file = task.file
                    val absolutePath = file?.parentFile?.absolutePath
                    FileUtils.moveFile(file, File("$absolutePath/$saveFileName"))
                    callback(true)
                }
            } else {
                callback(false)
            }
        }
    }
}
