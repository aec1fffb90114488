/*
 * Static helpers that resolve the app's storage directories (external files, external cache,
 * internal data) and create missing folders on demand; getSecondPathByName builds on
 * getNotEmptyDir to spread files into subfolders named by their last two characters.
 */
package com.zalrotia.grapes.filecp.factory

import android.content.Context
import android.support.v4.content.ContextCompat
import java.io.File

class FileHelper {

    companion object {
        fun getNotEmptyDir(fileName: String) : File{
            val file = File(fileName)
            if(!file.exists()){
                file.mkdirs()
            }
            return file
        }
        /**
         * Takes the first entry of the returned array, which is the primary external storage
         * location.
         */
        fun getExternalFile(context: Context,type: String): File {
            return ContextCompat.getExternalFilesDirs(context, type)[0]
        }

        fun getExternalCacheFile(context: Context): File{
            return ContextCompat.getExternalCacheDirs(context)[0]
        }


        /**
         * Falls back to the path in applicationInfo when ContextCompat gives no data directory.
         */
        fun getInnerBaseDir(context: Context): File {
            val dataDir = ContextCompat.getDataDir(context);
            if (dataDir != null) {
                return dataDir
            } else {
                return File(context.applicationInfo.dataDir)
            }
        }

        fun isFileExist(file: File): Boolean {
            // A file only counts as present once it is larger than 1024 bytes, so a 1024-byte file
            // returns false.
            return file.exists() && file.length() > 1024;
        }


        /**
         * For example, base /data and name "12345" give /data/45, while a one-character name goes
         * to /data/other; the folder is created if absent.
         */
        fun getSecondPathByName(baseFile: File, fileName: String): File{
            var s = "other"
            if(fileName.length >= 2){
                s = fileName.substring(fileName.length - 2, fileName.length)
            }
            return getNotEmptyDir(baseFile.absoluteFile.toString() + File.separator + s)
        }
    }
}
