/*
 * Makes sure each conversation's audio file is on disk, downloads the missing ones in one batch
 * and reports a single Boolean. ListenFileManager maps each article id to a file path, and
 * okdownload fetches the files. A listener counts task ends with atomics because callbacks can
 * arrive on other threads. The Observable emits exactly once and then completes, and failures come
 * out as false rather than as an error.
 */
package com.zalrotia.grapes.listenmodule.repository

import com.zalrotia.grapes.filecp.storage.ListenFileManager
import com.zalrotia.grapes.listenmodule.bean.ConversationBean
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener2
import io.reactivex.Observable
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject

class ListenFileRepository @Inject constructor(private val listenFileManager: ListenFileManager) {

    fun downloadArticleFile(beans: List<ConversationBean>): Observable<Boolean> {
        return Observable.create<Boolean> { emitter ->
            // only articles whose audio file is not on disk yet are downloaded
            val downloadTasks = beans.map { it to listenFileManager.getAudioFileByArticleId(it.articleId) }
                    .filter { !it.second.exists() }
                    .map {
                        // The file is saved into the parent directory of the managed path, under
                        // its file name, so a later exists() check finds it. A task that has
                        // already completed ends as completed without downloading again.
                        DownloadTask.Builder(it.first.url, it.second.parentFile).setFilename(it.second.name).setPassIfAlreadyCompleted(true).build()
                    }

            // This covers an empty bean list and the case where every file already exists. Without
            // it, the counter would start at 0 and nothing would ever be emitted.
            if (downloadTasks.isEmpty()) {
                emitter.onNext(true)
                emitter.onComplete()
                return@create
            }

            // Example: with three tasks where one ends with ERROR, the counter goes 3→2→1→0 and
            // the flag is cleared, so false is emitted only after the third task ends.
            val remaining = AtomicInteger(downloadTasks.size)
            // The flag starts true and can only be cleared, so any single non-completed task makes
            // the whole batch false.
            val allCompleted = AtomicBoolean(true)
            DownloadTask.enqueue(downloadTasks.toTypedArray(), object : DownloadListener2() {
                override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?) {
                    // The result is decided once every task has ended. Only COMPLETED counts as
                    // success, and failures emit false
                    // rather than onError.
                    if (cause != EndCause.COMPLETED) allCompleted.set(false)
                    if (remaining.decrementAndGet() == 0) {
                        emitter.onNext(allCompleted.get())
                        emitter.onComplete()
                    }
                }

                // This is left empty on purpose: only taskEnd affects the result.
                override fun taskStart(task: DownloadTask) {

                }

            })
        }
    }
}
