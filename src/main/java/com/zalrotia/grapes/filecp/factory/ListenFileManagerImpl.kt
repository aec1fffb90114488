/*
 * Resolves audio files inside the audio directory supplied by the injected FileManager, naming
 * each after its article id plus the voc suffix.
 */
package com.zalrotia.grapes.filecp.factory

import com.zalrotia.grapes.common.annotation.ActivityScope
import com.zalrotia.grapes.filecp.storage.FileManager
import com.zalrotia.grapes.filecp.storage.ListenFileManager
import com.zalrotia.grapes.filecp.storage.VocFileManager
import java.io.File
import javax.inject.Inject

@ActivityScope
class ListenFileManagerImpl @Inject constructor(
        private val fileManager: FileManager
) : ListenFileManager {
    /**
     * Article id 42 maps to <audioDir>/42.voc; the file itself is neither checked nor created.
     */
    override fun getAudioFileByArticleId(articleId: Long): File{
        return File(getAudioParentFile().absolutePath + File.separator + articleId + VocFileManager.VOC_FILE_SUFFIX_NAME)
    }

    override fun getAudioParentFile(): File {
        return fileManager.getAudioDir()
    }
}
