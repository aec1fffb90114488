/*
 * Provides one shared download listener whose start and end callbacks do nothing. The private
 * constructor makes instance and get() the only ways to obtain it.
 */
package com.zalrotia.grapes.thirdpartys.okdownload

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener2

class EmptyDownloadListener private constructor() : DownloadListener2() {

    override fun taskStart(task: DownloadTask) {

    }

    override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?) {

    }

    companion object {
        val instance: EmptyDownloadListener
            get() = LazyHolder.INSTANCE

        fun get(): EmptyDownloadListener = instance
    }

    private object LazyHolder {

        /**
         * Created on first access to LazyHolder, and JVM class initialization ensures this happens
         * only once, even across threads.
         */
        val INSTANCE = EmptyDownloadListener()
    }
}
