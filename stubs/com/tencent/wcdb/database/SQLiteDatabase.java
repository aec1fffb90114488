// Stand-in for WCDB (com.tencent.wcdb): its native library cannot load on the JVM, so the database
// is opened through Android's own SQLite (android.database.sqlite). The password and cipher spec
// are accepted but the file is not encrypted.
package com.tencent.wcdb.database;

import android.database.CursorWrapper;

import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.DatabaseErrorHandler;

public class SQLiteDatabase {
    public static final int OPEN_READWRITE = android.database.sqlite.SQLiteDatabase.OPEN_READWRITE;
    public static final int CREATE_IF_NECESSARY = android.database.sqlite.SQLiteDatabase.CREATE_IF_NECESSARY;

    /** Makes cursors for queries; only null (the default) is used. */
    public interface CursorFactory {
    }

    private final android.database.sqlite.SQLiteDatabase db;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    public static SQLiteDatabase openDatabase(String path, byte[] password, SQLiteCipherSpec cipher,
            CursorFactory factory, int flags, final DatabaseErrorHandler errorHandler) {
        final SQLiteDatabase[] self = new SQLiteDatabase[1];
        android.database.DatabaseErrorHandler handler = errorHandler == null ? null
                : dbObj -> errorHandler.onCorruption(self[0] != null ? self[0] : new SQLiteDatabase(dbObj));
        self[0] = new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openDatabase(path, null,
                flags, handler));
        return self[0];
    }

    /** The Android database that does the work. */
    public android.database.sqlite.SQLiteDatabase getAndroidDatabase() {
        return db;
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return new RowCursor(db.rawQuery(sql, selectionArgs));
    }

    public void execSQL(String sql) { db.execSQL(sql); }

    public void execSQL(String sql, Object[] bindArgs) { db.execSQL(sql, bindArgs); }

    public void beginTransaction() { db.beginTransaction(); }

    public void endTransaction() { db.endTransaction(); }

    public boolean inTransaction() { return db.inTransaction(); }

    public void setTransactionSuccessful() { db.setTransactionSuccessful(); }

    public SQLiteStatement compileStatement(String sql) {
        return new SQLiteStatement(db.compileStatement(sql));
    }

    public boolean isDbLockedByCurrentThread() { return db.isDbLockedByCurrentThread(); }

    public boolean isOpen() { return db.isOpen(); }

    public String getPath() { return db.getPath(); }

    public int getVersion() { return db.getVersion(); }

    public void setVersion(int version) { db.setVersion(version); }

    public void close() { db.close(); }

    /** An Android cursor under WCDB's cursor type. */
    public static final class RowCursor extends CursorWrapper implements Cursor {
        public RowCursor(android.database.Cursor cursor) {
            super(cursor);
        }
    }
}
