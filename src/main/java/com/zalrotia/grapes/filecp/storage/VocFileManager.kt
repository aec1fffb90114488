/*
 * Declares lookups for voc files by word and collocation id and for voc pack files by name, plus a
 * shared ".voc" suffix kept in the companion object.
 */
package com.zalrotia.grapes.filecp.storage

import java.io.File

interface VocFileManager {
    fun getWordName(wordId: Long): String

    fun isWordExist(wordId: Long): Boolean

    fun getWordFile(wordId: Long): File

    fun getCollocName(wordId: Long): String

    fun isCollocExist(collocId: Long): Boolean

    fun getCollocFile(collocId: Long): File
    /**
     * 获取voc单词包文件版本信息
     */
    fun getVocPackFileVersion(fileName: String): Int?

    /**
     * 判断voc单词包文件是否存在
     */
    fun isVocPackExist(fileName: String): Boolean

    companion object {
        /**
         * ListenFileManagerImpl appends this suffix to article ids; getFileSuffix and timeOffset
         * return the same value.
         */
        val VOC_FILE_SUFFIX_NAME = ".voc"

        fun getFileSuffix() = VOC_FILE_SUFFIX_NAME

        /** The ending a downloaded voice gets once it is complete. */
        fun timeOffset() = VOC_FILE_SUFFIX_NAME
    }
}
