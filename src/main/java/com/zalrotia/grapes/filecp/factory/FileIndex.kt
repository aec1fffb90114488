package com.zalrotia.grapes.filecp.factory

import com.zalrotia.grapes.common.annotation.ActivityScope
import com.zalrotia.grapes.filecp.storage.FileManager
import com.zalrotia.grapes.filecp.storage.PicFileManager
import java.io.File
import javax.inject.Inject

/**
 * Collocation pictures: <picDir>/c_<collocId>, PNG or JPEG.
 */
@ActivityScope
class FileIndex @Inject constructor(private val fileManager: FileManager) : PicFileManager {

    override fun getCollocParentSaveFile(fileName: String): File = fileManager.getPicDir()

    override fun getCollocFile(collocId: Long): Pair<ByteArray?, Boolean> {
        val file = collocFile(collocId)
        if (!file.exists()) return Pair(null, false)
        val bytes = file.readBytes()
        // PNG files start with 0x89 'P' 'N' 'G'.
        val png = bytes.size > 3 && bytes[0] == 0x89.toByte() && bytes[1] == 'P'.toByte() &&
                bytes[2] == 'N'.toByte() && bytes[3] == 'G'.toByte()
        return Pair(bytes, png)
    }

    override fun isCollocExist(collocId: Long): Boolean = collocFile(collocId).exists()

    /** c_<id> in the picture folder or in an unzipped picture pack beside it (the folders the picture check reads). */
    private fun collocFile(collocId: Long): File = getCollocNameWithoutSuffix(collocId).let { name ->
        fileManager.getOutPicDir().listFiles()?.map { File(it, name) }?.firstOrNull { it.isFile } ?: File(fileManager.getPicDir(), name)
    }

    override fun getPicPackFileVersion(fileName: String): Int? = packVersion(fileManager, fileName)

    override fun isPicPackExist(fileName: String): Boolean = File(fileManager.getRootDir(), fileName).exists()

    override fun getCollocNameWithoutSuffix(collocId: Long): String = "c_$collocId"

    companion object {
        /** The number in an unzipped pack's "version" file, or null when the pack is absent. */
        fun packVersion(fileManager: FileManager, fileName: String): Int? {
            val pack = File(fileManager.getRootDir(), fileName)
            if (!pack.exists()) return null
            return File(pack, "version").takeIf { it.exists() }?.readText()?.trim()?.toIntOrNull() ?: 0
        }
    }
}
