/*
 * Finds word and collocation voice files. A word is looked for first in each folder directly under
 * the root, as in an unzipped voice pack, and then in the voc/word tree. Collocations use only the
 * voc/colloc tree. In the tree the parent folder comes from FileHelper.getSecondPathByName for the
 * name, and the file name is the id plus the voice suffix.
 */
package com.zalrotia.grapes.filecp.factory

import com.zalrotia.grapes.common.annotation.ActivityScope
import com.zalrotia.grapes.filecp.storage.FileManager
import com.zalrotia.grapes.filecp.storage.VocFileManager
import java.io.File
import javax.inject.Inject

/**
 * Word and collocation voices: <root>/voc/{word,colloc}/<last 2 chars>/<id>.voc.
 */
@ActivityScope
class VocFileManagerImpl @Inject constructor(private val fileManager: FileManager) : VocFileManager {

    private fun dir(kind: String) = FileHelper.getNotEmptyDir(
        fileManager.getRootDir().path + File.separator + "voc" + File.separator + kind)

    /**
     * For id 1234 the name is "1234", and the file is that name plus VOC_FILE_SUFFIX_NAME inside
     * the folder getSecondPathByName returns for it.
     */
    private fun file(kind: String, name: String) =
        File(FileHelper.getSecondPathByName(dir(kind), name), name + VocFileManager.VOC_FILE_SUFFIX_NAME)

    override fun getWordName(wordId: Long): String = wordId.toString()

    /**
     * Goes through getWordFile, so a copy in a pack folder is found before the tree is checked.
     */
    override fun isWordExist(wordId: Long): Boolean = FileHelper.isFileExist(getWordFile(wordId))

    /** The word's voice in an unzipped voice pack (<root>/<pack>/<id>.voc) if one holds it. */
    override fun getWordFile(wordId: Long): File = fileManager.getRootDir().listFiles()
        ?.map { File(it, getWordName(wordId) + VocFileManager.VOC_FILE_SUFFIX_NAME) }?.firstOrNull { it.isFile } ?: file("word", getWordName(wordId))

    /**
     * getCollocFile passes a collocation id here; the name is the number as decimal text.
     */
    override fun getCollocName(wordId: Long): String = wordId.toString()

    override fun isCollocExist(collocId: Long): Boolean = FileHelper.isFileExist(getCollocFile(collocId))

    override fun getCollocFile(collocId: Long): File = file("colloc", getCollocName(collocId))

    /**
     * Uses the same pack-version rule as picture packs: null when the pack folder is absent, and 0
     * when it has no readable version number.
     */
    override fun getVocPackFileVersion(fileName: String): Int? = FileIndex.packVersion(fileManager, fileName)

    override fun isVocPackExist(fileName: String): Boolean = File(fileManager.getRootDir(), fileName).exists()
}
