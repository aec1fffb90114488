/*
 * Keeps an encrypted WCDB database, stored under DB_NAME, working: it seeds it from a bundled raw
 * resource, saves its master info in the background, and rebuilds it after damage. recoverDB
 * drives the repair path. It loads the saved master info, uses copyDB to place a fresh bundled
 * copy under NEW_DB_NAME, and has RepairKit write the damaged file's data into that copy.
 * deleteOldAndRenameNewDB then replaces the old file with it. The database key opens both database
 * files, and the backup key protects the master info file.
 */
package com.zalrotia.grapes.dbcp.util

import android.content.Context
import com.google.common.io.Files
import com.zalrotia.grapes.common.constants2.JaqKeys
import com.zalrotia.grapes.common.constants2.JaqSecurity
import com.zalrotia.grapes.common.log.Logger
import com.zalrotia.grapes.common.util.DebugUtil
import com.zalrotia.grapes.common.util.FileUtils
import com.zalrotia.grapes.dbcp.R
import com.tencent.wcdb.database.SQLiteCipherSpec
import com.tencent.wcdb.database.SQLiteDatabase
import com.tencent.wcdb.repair.RepairKit
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.greenrobot.greendao.database.Database

object DBOpenUtil{
    val DB_NAME = "core"
    val NEW_DB_NAME = "newDB"
    val backupSuffix = "-mbak"

    /**
     * Shared by RepairKit and openDatabase in recoverDB, so the damaged file and the recovery copy
     * are read with the same page size and cipher version.
     */
    val sqlcipherSpec by lazy{
        SQLiteCipherSpec()
                .setPageSize(1024)
                .setSQLCipherVersion(3)
    }

    /**
     * Passed to MasterInfo.load in recoverDB as its table list.
     */
    val userDataTables by lazy{
        arrayOf("cache_sync_word_log", "cache_homework", "cache_homework_word", "cache_homework_b",
                "cache_sync_brush_unit", "cache_sync_brush_wrong_log",
                "user_word_daily_statistics", "user_word_detail_statistics", "user_word_log",
                "user_study_record", "user_word_brush_unit", "user_word_brush_wrong_log",
                "user_listen_specilized_training_log", "user_listen_specilized_training_catalogue",
                "user_listen_mock_log")
    }

    fun getDBKey(): String = JaqSecurity.getInstanceLazy().decryptString(JaqKeys.DB_KEY)

    fun getDBBackupKey(): String = JaqSecurity.getInstanceLazy().decryptString(JaqKeys.DB_BACKUP_KEY)

    fun isDBFileExists(context: Context): Boolean{
        val dbFile = context.getDatabasePath(DB_NAME)
        // A file of 1024 bytes or less, one page at this spec's page size, counts as absent.
        return dbFile.exists() && dbFile.length() > 1024
    }

    fun copyDB(context: Context, isNewInstall: Boolean){
        DebugUtil.printTimes("copyDB"){
            // A new install writes straight to DB_NAME; otherwise the copy goes to NEW_DB_NAME and
            // the live file stays in place until deleteOldAndRenameNewDB swaps them.
            val fileName = if(isNewInstall) DB_NAME else NEW_DB_NAME
            val dbFile = context.getDatabasePath(fileName)
            if(dbFile.exists().not()){
                if(dbFile.parentFile.exists().not()){
                    dbFile.parentFile.mkdirs()
                }
                dbFile.createNewFile()
            }
            FileUtils.copy(context.resources.openRawResource(R.raw.grapes_190402_ct_has_key), dbFile)
        }
    }

    fun deleteOldAndRenameNewDB(context: Context){
        val oldDbFile = context.getDatabasePath(DB_NAME)
        val newDbFile = context.getDatabasePath(NEW_DB_NAME)
        // With no new file, the old database is left untouched.
        if(newDbFile.exists().not()) return

        FileUtils.delete(oldDbFile)
        Files.move(newDbFile, oldDbFile)
    }

    fun backupMasterInfo(db: Database){
        // Runs on an RxJava IO thread, so the caller returns before the save finishes.
        Schedulers.io().scheduleDirect{
            (db.rawDatabase as SQLiteDatabase).run {
                val dbpath = this.path
                val backupDbPath = dbpath + backupSuffix
                // The backup path is the database path plus "-mbak", the same path recoverDB loads
                // from.
                RepairKit.MasterInfo.save(this, backupDbPath, getDBBackupKey().toByteArray())
            }
        }
    }

    // Repairs the damaged database into a fresh copy of the bundled one, then swaps it in.
    fun recoverDB(db: SQLiteDatabase, context: Context){
        if(db.isOpen){
            db.close()
        }

        val dbFile = context.getDatabasePath(DB_NAME)
        val recoverDbFile = context.getDatabasePath(NEW_DB_NAME)

        val backupedDbPath = dbFile.path + backupSuffix
        val backupedDbFile = File(backupedDbPath)
        // mInfo stays null when no backup file exists, and RepairKit then gets no master info.
        val mInfo = backupedDbFile.let{
            if(it.exists()){
                RepairKit.MasterInfo.load(it.path, getDBBackupKey().toByteArray(), userDataTables)
            }else{
                null
            }
        }

        if(recoverDbFile.exists()){ recoverDbFile.delete() }
        // Clearing any stale file first means copyDB writes a fresh bundled database to
        // NEW_DB_NAME as the repair target.
        copyDB(context, false)

        val repairKit = RepairKit(dbFile.path, getDBKey().toByteArray(), sqlcipherSpec, mInfo)
        // The callback ignores its arguments and returns 0 on every call.
        repairKit.setCallback{ _, _, _ -> 0 }

        val recoverDB = SQLiteDatabase.openDatabase(recoverDbFile.path, getDBKey().toByteArray(), sqlcipherSpec, null, 0, null)
        val ret = repairKit.output(recoverDB, 0)
        // Results 0 and 1 pass. Any other result is only logged, and the swap below still runs.
        if(ret != 0 && ret != 1){
            Logger.error("===>repair failed")
        }
        // Version 5 is set whatever the repair result was.
        recoverDB.version = 5

        recoverDB.close()
        repairKit.release()

        // Runs after both the recovery database is closed and RepairKit is released.
        deleteOldAndRenameNewDB(context)
    }
}
