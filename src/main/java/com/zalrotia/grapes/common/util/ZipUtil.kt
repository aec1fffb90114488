/*
 * Wraps zip4j to zip a file or folder and to extract archives, and pairs these with AesUtils to
 * read or write encrypted archives. Entry names are handled with the GBK charset. Decrypting
 * writes destDir/name.zip, extracts it into the same folder, then removes that zip and a __MACOSX
 * folder beside it. Encrypting writes dest/name.zip, encrypts it to dest/name and deletes the zip.
 * The two Boolean methods log any exception and return false, while the rest throw.
 */
package com.zalrotia.grapes.common.util

import com.zalrotia.grapes.common.crypto.AesUtils
import com.zalrotia.grapes.common.log.Logger
import net.lingala.zip4j.core.ZipFile
import net.lingala.zip4j.exception.ZipException
import net.lingala.zip4j.model.ZipParameters
import java.io.File
import java.io.IOException

object ZipUtil {
    /**
     * 压缩文件
     */
    @Throws(ZipException::class)
    fun zip(file: File, desc: String) {
        val parameters = ZipParameters()
        parameters.setCompressionMethod(8)
        parameters.setCompressionLevel(5)
        val zipFile = ZipFile(desc)
        zipFile.setFileNameCharset("GBK")
        // A directory is added with its contents as a folder; anything else is added as a single
        // file.
        if (file.isDirectory) {
            zipFile.addFolder(file, parameters)
        } else {
            zipFile.addFile(file, parameters)
        }
    }

    /**
     * 解压缩文件
     */
    @Throws(ZipException::class, IOException::class)
    fun unZip(file: File, destFile: File) {
        val zipFile = ZipFile(file)
        zipFile.setFileNameCharset("GBK")
        if (zipFile.isValidZipFile) {
            // An existing destination that is not a directory is rejected; a missing one is
            // created with mkdir, which creates only the last path segment.
            if (!destFile.isDirectory) {
                if (destFile.exists()) {
                    throw ZipException("解压路径不是文件夹:" + destFile.absolutePath)
                } else {
                    destFile.mkdir()
                }
            }
            zipFile.extractAll(destFile.absolutePath)
        } else {
            throw ZipException("压缩文件有问题:" + file.absolutePath)
        }
    }

    @Throws(ZipException::class, IOException::class)
    fun unZip(file: File, dest: String) {
        unZip(file, File(dest))
    }

    @Throws(ZipException::class, IOException::class)
    fun unZipAndDeleteSourceFile(file: File, dest: String) {
        unZipAndDeleteSourceFile(file, File(dest))
    }

    /**
     * 解压缩文件并删除源文件
     */
    @Throws(ZipException::class, IOException::class)
    fun unZipAndDeleteSourceFile(file: File, destFile: File) {
        unZip(file, destFile)
        //删除压缩包后也会有个__MACOSX缓存文件夹，找到然后也删除
        FileUtils.deleteDirectory(File(file.parent + File.separator + "__MACOSX"))
        // Reached only after extraction succeeded, because unZip throws first on failure.
        file.delete()
    }

    /**
     * 解密后解压缩到指定路径
     */
    fun decryptAndUnzip(file: File, destPath: String): Boolean {
        return decryptAndUnzip(file, File(destPath))
    }

    /**
     * 解密后解压缩到指定文件夹
     */
    fun decryptAndUnzip(file: File, destFile: File): Boolean {
        return try {
            if (!destFile.exists()) {
                destFile.mkdir()
            }
            // The temporary zip is placed inside the destination folder: data.bin becomes
            // data.bin.zip there.
            val zipName = destFile.absolutePath + File.separator + file.name + ".zip"
            val zipFile = File(zipName)
            AesUtils.decryptFile(file.absolutePath, zipFile.absolutePath)
            unZipAndDeleteSourceFile(zipFile, destFile)
            true
        } catch (e: Exception) {
            Logger.errorWithStackTrace(e)
            false
        }
    }

    fun zipAndEncrypt(file: File, descPath: String): Boolean {
        return try {
            val destDir = File(descPath)
            if (!destDir.exists()) {
                destDir.mkdir()
            }
            // For file assets and descPath /out, the zip is /out/assets.zip and the encrypted
            // result is /out/assets.
            val zipFile = File(destDir.toString() + File.separator + file.name + ".zip")
            val destFile = File(destDir.toString() + File.separator + file.name)
            //先把文件夹压缩成zip
            zip(file, zipFile.absolutePath)
            //再加密压缩包
            AesUtils.encryptFile(zipFile.absolutePath, destFile.absolutePath)
            //去除已经没用的缓存文件
            zipFile.delete()
            true
        } catch (e: Exception) {
            Logger.errorWithStackTrace(e)
            false
        }
    }
}
