/*
 * Maps TCacheSyncBrushWrongLog objects to the one-column cache_sync_brush_wrong_log table for
 * greenDAO, where word_id is both the only data and the primary key. bindValues writes wordId as
 * parameter 1, and readKey and the readEntity methods read column offset. updateKeyAfterInsert
 * copies the inserted rowid back into the entity.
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
 * DAO for table "cache_sync_brush_wrong_log".
 */
public class TCacheSyncBrushWrongLogDao extends AbstractDao<TCacheSyncBrushWrongLog, Long> {

    public static final String TABLENAME = "cache_sync_brush_wrong_log";

    /** The same columns under the other names that callers use. */
    public static class PropertyAliases {
        /**
         * The primary key flag is set here; Properties.WordId refers to this same object.
         */
        public final static Property wordId = new Property(0, long.class, "wordId", true, "word_id");
    }

    /**
     * Properties of entity TCacheSyncBrushWrongLog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties extends PropertyAliases {
        public final static Property WordId = wordId;
    }


    public TCacheSyncBrushWrongLogDao(DaoConfig config) {
        super(config);
    }

    public TCacheSyncBrushWrongLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With a single INTEGER PRIMARY KEY column each row is identified by its rowid, so
        // inserting a word_id that is already stored violates the key.
        db.execSQL("CREATE TABLE " + constraint + "\"cache_sync_brush_wrong_log\" (" + //
                "\"word_id\" INTEGER PRIMARY KEY NOT NULL);"); // 0: wordId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"cache_sync_brush_wrong_log\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TCacheSyncBrushWrongLog entity) {
        stmt.clearBindings();
        // The key is a primitive long and is bound on every call, so every insert carries an
        // explicit word_id.
        stmt.bindLong(1, entity.getWordId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TCacheSyncBrushWrongLog entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getWordId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No NULL check is made because word_id is NOT NULL.
        return cursor.getLong(offset + 0);
    }

    @Override
    public TCacheSyncBrushWrongLog readEntity(Cursor cursor, int offset) {
        TCacheSyncBrushWrongLog entity = new TCacheSyncBrushWrongLog( //
            cursor.getLong(offset + 0) // wordId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TCacheSyncBrushWrongLog entity, int offset) {
        entity.setWordId(cursor.getLong(offset + 0));
     }

    @Override
    protected final Long updateKeyAfterInsert(TCacheSyncBrushWrongLog entity, long rowId) {
        // rowId matches the wordId that was bound, so for wordId 9 the setter stores 9 again and 9
        // is returned.
        entity.setWordId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TCacheSyncBrushWrongLog entity) {
        // A null entity gives a null key; otherwise the boxed wordId is returned, 0 included.
        if(entity != null) {
            return entity.getWordId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TCacheSyncBrushWrongLog entity) {
        // Every call throws: a primitive key cannot be absent, so there is no answer to give.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
