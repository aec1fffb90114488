/*
 * Gives the app's folders under one root named grapes, on external app storage when available and
 * in the app's own data folder otherwise. The root is chosen once, lazily. Every getter except
 * getCacheDir passes its path through FileHelper.getNotEmptyDir; getCacheDir uses the system cache
 * folders instead.
 */
package com.zalrotia.grapes.filecp.factory

import android.content.Context
import com.zalrotia.grapes.common.annotation.ActivityScope
import com.zalrotia.grapes.filecp.storage.FileManager
import java.io.File
import javax.inject.Inject

@ActivityScope
class FileManagerImpl @Inject constructor(private val context: Context) : FileManager {

    // External app storage when it is mounted, else the app's own data folder.
    private val root: File by lazy {
        context.getExternalFilesDir("grapes") ?: File(FileHelper.getInnerBaseDir(context), "grapes")
    }

    /**
     * Builds the path from getRootDir rather than root, so the root goes through the same
     * FileHelper step first.
     */
    private fun sub(name: String) = FileHelper.getNotEmptyDir(getRootDir().path + File.separator + name)

    override fun getRootDir(): File = FileHelper.getNotEmptyDir(root.path)

    /**
     * Prefers the external cache and falls back to the internal cache when external storage gives
     * null.
     */
    override fun getCacheDir(): File = context.externalCacheDir ?: context.cacheDir

    override fun getPatchDir(): File = sub("patch")

    override fun getDownloadDir(): File = sub("download")

    override fun getTempFilename(): File = sub("temp")

    override fun getAudioDir(): File = sub("audio")

    override fun getPicDir(): File = sub("pic")
}
