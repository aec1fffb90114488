/*
 * Marks okdownload tasks for auto-unzip or auto-decrypt-and-unzip by storing "TRUE" under tag keys
 * 100 and 101. The builder helpers set that flag right after building or binding a task. A
 * filename suffix marks a temporary file, and getFixedFilename strips it off again.
 */
package com.zalrotia.grapes.thirdpartys.okdownload

import com.liulishuo.okdownload.DownloadContext
import com.liulishuo.okdownload.DownloadTask

internal const val TEMPORARY_FILENAME_SUFFIX = "__TEMPORARY__"

fun DownloadTask.enableAutoUnzip() {
    addTag(100, "TRUE")
}

fun DownloadTask.isAutoUnzip(): Boolean {
    return getTag(100) == "TRUE"
}

fun DownloadTask.Builder.buildAutoUnzip(): DownloadTask {
    val task = build()
    task.enableAutoUnzip()
    return task
}

fun DownloadContext.Builder.bindAutoUnzip(builder: DownloadTask.Builder): DownloadTask {
    val task = bind(builder)
    task.enableAutoUnzip()
    return task
}

fun DownloadTask.enableAutoDecryptAndUnzip() {
    addTag(101, "TRUE")
}

fun DownloadTask.isAutoDecryptAndUnzip(): Boolean {
    return getTag(101) == "TRUE"
}

fun DownloadTask.Builder.buildAutoDecryptAndUnzip(): DownloadTask {
    val task = build()
    task.enableAutoDecryptAndUnzip()
    return task
}

fun DownloadContext.Builder.bindAutoDecryptAndUnzip(builder: DownloadTask.Builder): DownloadTask {
    val task = bind(builder)
    task.enableAutoDecryptAndUnzip()
    return task
}

fun DownloadTask.Builder.setFilenameAutoTemporary(name: String): DownloadTask.Builder {
    setFilename("$name$TEMPORARY_FILENAME_SUFFIX")
    return this
}

fun DownloadTask.getFixedFilename(): String {
    // Throws if the task has no filename. Every occurrence of the suffix is removed, so
    // "a.zip__TEMPORARY__" becomes "a.zip".
    return filename!!.replace(TEMPORARY_FILENAME_SUFFIX, "")
}
