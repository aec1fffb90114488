/*
 * Maps TCacheSyncWordLog objects to the cache_sync_word_log table for greenDAO; the table's one
 * column, word_id, is the primary key. Inserts bind wordId as parameter 1, and reads take it from
 * cursor column offset. updateKeyAfterInsert writes the inserted rowid back into wordId, where it
 * equals the id already bound.
 */
package com.zalrotia.grapes.dbcp._apis_.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "cache_sync_word_log".
 */
public class TCacheSyncWordLogDao extends AbstractDao<TCacheSyncWordLog, Long> {

    public static final String TABLENAME = "cache_sync_word_log";

    /** The same columns under the other names that callers use. */
    public static class PropertyAliases {
        /**
         * Flagged as primary key; Properties.WordId is this same object under the capitalised
         * name.
         */
        public final static Property wordId = new Property(0, long.class, "wordId", true, "word_id");
    }

    /**
     * Properties of entity TCacheSyncWordLog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties extends PropertyAliases {
        public final static Property WordId = wordId;
    }


    public TCacheSyncWordLogDao(DaoConfig config) {
        super(config);
    }

    public TCacheSyncWordLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declared INTEGER PRIMARY KEY, word_id doubles as the rowid, so a second row with the
        // same word_id is refused.
        db.execSQL("CREATE TABLE " + constraint + "\"cache_sync_word_log\" (" + //
                "\"word_id\" INTEGER PRIMARY KEY NOT NULL);"); // 0: wordId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"cache_sync_word_log\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TCacheSyncWordLog entity) {
        stmt.clearBindings();
        // Clears earlier bindings, then binds the single parameter from the primitive wordId,
        // which cannot be null.
        stmt.bindLong(1, entity.getWordId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TCacheSyncWordLog entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getWordId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset is read directly; word_id is NOT NULL, so no NULL test is needed.
        return cursor.getLong(offset + 0);
    }

    @Override
    public TCacheSyncWordLog readEntity(Cursor cursor, int offset) {
        TCacheSyncWordLog entity = new TCacheSyncWordLog( //
            cursor.getLong(offset + 0) // wordId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TCacheSyncWordLog entity, int offset) {
        entity.setWordId(cursor.getLong(offset + 0));
     }

    @Override
    protected final Long updateKeyAfterInsert(TCacheSyncWordLog entity, long rowId) {
        // Since the bound wordId became the rowid, rowId repeats it: wordId 15 gives rowId 15,
        // which is stored again and returned.
        entity.setWordId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TCacheSyncWordLog entity) {
        // A null entity gives a null key; any other entity gives its boxed wordId, even when that
        // is 0.
        if(entity != null) {
            return entity.getWordId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TCacheSyncWordLog entity) {
        // Throws on every call; a primitive key is present on every entity, so the presence test
        // does not apply.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
