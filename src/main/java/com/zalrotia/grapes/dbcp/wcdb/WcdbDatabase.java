/*
 * Adapts a WCDB SQLiteDatabase to greenDAO's Database interface so greenDAO code can run on it.
 * Each method forwards to the wrapped database. compileStatement wraps its result in WcdbStatement
 * so that statements also meet greenDAO's types.
 */
package com.zalrotia.grapes.dbcp.wcdb;

import android.database.Cursor;
import android.database.SQLException;

import com.tencent.wcdb.database.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * 数据库接口实现类
 */

public class WcdbDatabase implements Database {
    private final SQLiteDatabase database;

    public WcdbDatabase(SQLiteDatabase delegate) {
        this.database = delegate;
    }

    /**
     * Gives callers the WCDB cursor type. rawQuery returns the same object typed as the Android
     * Cursor, which compiles because the WCDB cursor is a subtype of it.
     */
    public com.tencent.wcdb.Cursor rawQueryCursor(String sql, String[] selectionArgs) {
        return database.rawQuery(sql, selectionArgs);
    }

    @Override
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return rawQueryCursor(sql, selectionArgs);
    }

    @Override
    public void execSQL(String sql) throws SQLException {
        database.execSQL(sql);
    }

    @Override
    public void beginTransaction() {
        database.beginTransaction();
    }

    @Override
    public void endTransaction() {
        database.endTransaction();
    }

    @Override
    public boolean inTransaction() {
        return database.inTransaction();
    }

    /**
     * As with Android's SQLiteDatabase, endTransaction commits the work begun by beginTransaction
     * only if this was called first; otherwise the work is rolled back.
     */
    @Override
    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    @Override
    public void execSQL(String sql, Object[] bindArgs) throws SQLException {
        database.execSQL(sql, bindArgs);
    }

    @Override
    public DatabaseStatement compileStatement(String sql) {
        return new WcdbStatement(database.compileStatement(sql));
    }

    @Override
    public boolean isDbLockedByCurrentThread() {
        return database.isDbLockedByCurrentThread();
    }

    @Override
    public void close() {
        database.close();
    }

    @Override
    public Object getRawDatabase() {
        return database;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }
}
