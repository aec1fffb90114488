package com.zalrotia.grapes.common.util

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * File helpers: delete a file or a whole folder, copy a stream into a file, move a file.
 */
object FileUtils {
    /**
     * Deletes a file, or a folder with everything in it. Returns false when something stays.
     */
    fun delete(file: File?): Boolean = file != null && (!file.exists() || file.deleteRecursively())

    fun deleteDirectory(dir: File?): Boolean = delete(dir)

    /**
     * Writes the whole stream into [dest], replacing what it held, and closes the stream.
     */
    @Throws(IOException::class)
    fun copy(input: InputStream, dest: File) {
        input.use { inp -> FileOutputStream(dest).use { inp.copyTo(it) } }
    }

    /**
     * Moves [src] to [dest], replacing [dest]; copies and deletes when a rename is not possible.
     */
    fun move(src: File?, dest: File): Boolean {
        if (src == null || !src.exists()) return false
        if (dest.exists()) delete(dest)
        dest.parentFile?.mkdirs()
        if (src.renameTo(dest)) return true
        return try {
            src.copyRecursively(dest, true) && delete(src)
        } catch (e: IOException) {
            false
        }
    }

    fun moveFile(src: File?, dest: File): Boolean = move(src, dest)
}
