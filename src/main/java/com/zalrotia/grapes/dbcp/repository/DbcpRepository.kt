package com.zalrotia.grapes.dbcp.repository

import android.content.Context
import com.tencent.wcdb.DatabaseErrorHandler
import com.tencent.wcdb.database.SQLiteDatabase
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.dbcp._apis_.dao.WordDaoMaster
import com.zalrotia.grapes.dbcp.migration.MigrationManager
import com.zalrotia.grapes.dbcp.util.DBOpenUtil
import com.zalrotia.grapes.dbcp.wcdb.WcdbDatabase
import com.zalrotia.grapes.filecp.storage.AppPreference
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Opens the word database once: the bundled file is copied to databases/core on first start, an
 * older file is upgraded through the migration chain and its user data moved into a fresh copy of
 * the bundle, and a corrupt file is repaired.
 */
class DbcpRepository @Inject constructor(
    private val context: Context,
    private val appPreference: AppPreference
) {
    private val daoSession: Observable<DaoSession> =
        Observable.fromCallable { openSession() }.subscribeOn(Schedulers.io()).cache()

    fun getDaoSession(): Observable<DaoSession> = daoSession

    private fun openSession(): DaoSession {
        if (!DBOpenUtil.isDBFileExists(context)) {
            DBOpenUtil.copyDB(context, true)
        }
        var db = openDatabase()
        val version = db.version
        if (version < WordDaoMaster.SCHEMA_VERSION) {
            val database = WcdbDatabase(db)
            val migrationManager = MigrationManager(context, appPreference)
            migrationManager.upgradeOldDB(database, version, WordDaoMaster.SCHEMA_VERSION)
            // Closes the old file and puts the upgraded copy in its place.
            migrationManager.migrationFromOldToNew(database)
            db = openDatabase()
        }
        val database = WcdbDatabase(db)
        DBOpenUtil.backupMasterInfo(database)
        return WordDaoMaster(database).createSession()
    }

    private fun openDatabase(): SQLiteDatabase = SQLiteDatabase.openDatabase(
        context.getDatabasePath(DBOpenUtil.DB_NAME).path, DBOpenUtil.getDBKey().toByteArray(),
        DBOpenUtil.sqlcipherSpec, null, SQLiteDatabase.OPEN_READWRITE,
        DatabaseErrorHandler { DBOpenUtil.recoverDB(it, context) })
}
