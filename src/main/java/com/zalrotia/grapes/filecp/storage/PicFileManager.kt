/*
 * Picture file access covers two kinds of file. Colloc files are keyed by id and can be located,
 * checked or loaded as nullable bytes with a flag. Pic packs are keyed by file name and may have a
 * version.
 */
package com.zalrotia.grapes.filecp.storage

import java.io.File

/**
 * 图片组件文件管理
 */
interface PicFileManager {

    /**
     * 用于创建搭配文件的父文件
     */
    fun getCollocParentSaveFile(fileName: String): File

    /**
     * 加载搭配图片
     */
    fun getCollocFile(collocId: Long): Pair<ByteArray?, Boolean>

    /**
     * 搭配文件是否存在
     */
    fun isCollocExist(collocId: Long): Boolean

    /**
     * 获取PicPack版本
     */
    fun getPicPackFileVersion(fileName: String): Int?

    /**
     * 图片package是否存在
     */
    fun isPicPackExist(fileName: String): Boolean

    fun getCollocNameWithoutSuffix(collocId: Long): String

}
