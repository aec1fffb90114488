/*
 * Wraps greenDAO Database work: a transaction runner, an exception-to-boolean guard, and raw-query
 * readers mapping rows to lists.
 */
package com.zalrotia.grapes.common.db

import android.database.Cursor
import com.zalrotia.grapes.common.log.Logger
import org.greenrobot.greendao.database.Database

object DBUtil {

    /**
     * Success is marked only when body returns, so an exception makes endTransaction roll back,
     * then propagates.
     */
    fun <T> runInTransaction(db: Database, body: () -> T): T {
        db.beginTransaction()
        try {
            val result = body()
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Returns false and logs if method throws any Exception; a thrown Error still propagates.
     */
    fun catchException(method: () -> Unit): Boolean {
        var isSuccess = true
        try {
            method()
        } catch (e: Exception) {
            Logger.error(e.toString())
            Logger.errorWithStackTrace(e)
            isSuccess = false
        }
        return isSuccess
    }

    /**
     * Collects column 0 of each row as a Long; no rows gives an empty list.
     */
    fun getLongList(db: Database, sql: String): List<Long> {
        val result = mutableListOf<Long>()
        val cursor = db.rawQuery(sql, null)
        while (cursor.moveToNext()) {
            result.add(cursor.getLong(0))
        }
        cursor.close()

        return result
    }

    /**
     * Body maps each row; the cursor closes even if body throws.
     */
    fun <T> cursor(db: Database, sql: String, body: (cursor: Cursor) -> T): List<T> {
        val cursor = db.rawQuery(sql, null)
        val result = arrayListOf<T>()
        try {
            while (cursor.moveToNext()){
                result.add(body(cursor))
            }
        } finally {
            cursor.close()
        }
        return result
    }
}
