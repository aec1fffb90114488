/*
 * Drives schema upgrades and copies user data into a fresh database file. The constructor
 * registers the version steps with a MigrationRegistry. upgradeOldDB records the old and new
 * versions in preferences, then runs whatever steps the registry returns for that range, in list
 * order. migrationFromOldToNew is a separate path: it copies in a new database file and attaches
 * it. It then copies each user table into that file inside a transaction, detaches and closes the
 * connection, and has DBOpenUtil swap the files.
 */
package com.zalrotia.grapes.dbcp.migration

import android.content.Context
import com.zalrotia.grapes.common.db.DBUtil
import com.zalrotia.grapes.common.log.Logger
import com.zalrotia.grapes.dbcp.util.DBOpenUtil
import com.zalrotia.grapes.filecp.storage.AppPreference
import org.greenrobot.essentials.StringUtils
import org.greenrobot.greendao.database.Database

class MigrationManager(
    private val context: Context,
    private val appPreference: AppPreference
) {
    private val migrationContainer = MigrationRegistry()

    init {
        //数据库升级脚本都加在这里
        migrationContainer.addMigrations(
            Migration1_2(),
            Migration2_3(),
            Migration3_4(),
            Migration4_5()
        )
    }

    fun upgradeOldDB(db: Database, oldVersion: Int, newVersion: Int) {
        //需要从旧数据迁移数据，如果版本不变，就不需要重建数据库。
        if (oldVersion == newVersion) {
            //版本不变
            Logger.error("===>oldVersion==newVersion")
            return
        }
        //保存升级前后DB版本
        appPreference.setInt("dbcp_old_db_version", oldVersion)
        appPreference.setInt("dbcp_new_db_version", newVersion)
        appPreference.setBool("dbcp_is_first_use_cur_db_version", true)

        val migrations = migrationContainer.getMigrations(oldVersion, newVersion)
        // The versions and the flag are already saved by this point, even when the registry
        // returns no steps.
        if (migrations == null || migrations.isEmpty()) {
            return
        }
        for (migration in migrations) {
            migration.migration(db)
        }
    }

    /**
     * 根据业务，拷贝需要的数据库
     */
    fun migrationFromOldToNew(db: Database) {
        attachNewDB(db)
        DBOpenUtil.deleteOldAndRenameNewDB(context)
    }

    private fun attachNewDB(database: Database) {
        //拷贝需要迁移的数据库
        DBOpenUtil.copyDB(context, false)
        val newDb = context.getDatabasePath(DBOpenUtil.NEW_DB_NAME)
        //名字可以自己定义
        database.execSQL("ATTACH DATABASE '${newDb.path}' AS $attachDBName KEY '${DBOpenUtil.getDBKey()}'")

        DBUtil.runInTransaction(database) {
            migrationDataToNewDB(database)
        }
        //detach the attached new database
        database.execSQL("detach $attachDBName")
        database.close()
    }


    private val attachDBName = "new"


    private fun migrationDataToNewDB(database: Database) {
        for (table in DBOpenUtil.userDataTables) {
            val columns = getColumns(database, table)
            // The same column list names both target and source, so values line up by name. Each
            // table must exist in the attached database with these columns.
            database.execSQL("INSERT INTO ${attachDBName}.${table}($columns) SELECT $columns FROM $table")
        }
    }

    private fun getColumns(database: Database, table: String): String {
        val columnNames = ArrayList<String>()
        val cursor = database.rawQuery("PRAGMA table_info($table)", null)
        while (cursor.moveToNext()) {
            columnNames.add(cursor.getString(cursor.getColumnIndex("name")))
        }
        cursor.close()
        return StringUtils.join(columnNames, ",")
    }
}
