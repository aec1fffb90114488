/*
 * Builds a download task for an exam mock audio file, or returns null when that file is already on
 * disk. The URL prefix depends on the user's grade, and the task saves into the listen audio
 * folder under a name built from the id.
 */
package com.zalrotia.grapes.listenmodule.util

import com.zalrotia.grapes.common.constants.CommonUrl
import com.zalrotia.grapes.filecp.storage.ListenFileManager
import com.zalrotia.grapes.filecp.storage.VocFileManager
import com.zalrotia.grapes.thirdpartys.okdownload.setFilenameAutoTemporary
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.liulishuo.okdownload.DownloadTask

object DownloadUtil {

    fun getExamMockDownloadTaskById(fileManager: ListenFileManager, gradeApi: GradeApi, id: Long): DownloadTask?{
        val file = fileManager.getAudioFileByArticleId(id)
        // Callers must treat null as meaning the file already exists, not as a failure.
        return if(file.exists()){
            null
        }else{
            // A junior-high grade selects the ZK prefix; every other grade uses the GK prefix.
            val baseUrl = if(gradeApi.isJuniorHigh()){
                CommonUrl.EXAM_MOCK_MP3_URL_ZK
            }else{
                CommonUrl.EXAM_MOCK_MP3_URL_GK
            }
            // For example, id 42 gives the chosen prefix followed by "42.mp3".
            val url = "$baseUrl$id.mp3"
            // The saved name is the id plus VocFileManager's suffix, while the URL always ends in
            // .mp3; progress callbacks are throttled to at most one every 16 ms.
            DownloadTask.Builder(
                url,
                fileManager.getAudioParentFile()
            ).setFilenameAutoTemporary(
                id.toString() + VocFileManager.getFileSuffix()
            ).setMinIntervalMillisCallbackProcess(16).build()
        }
    }
}
