/*
 * Gives the audio parent file and each article's audio file by id.
 */
package com.zalrotia.grapes.filecp.storage

import java.io.File

interface ListenFileManager {

    fun getAudioParentFile() : File

    fun getAudioFileByArticleId(articleId: Long) : File
}
