/*
 * Maps TCacheHomeworkWord objects to the two-column cache_homework_word table for greenDAO, where
 * word_id is the primary key held as a primitive long and type is an int. bindValues writes them
 * as parameters 1 and 2, and the readEntity methods read them back from cursor columns offset and
 * offset+1. updateKeyAfterInsert writes the inserted rowid back into wordId.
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
 * DAO for table "cache_homework_word".
 */
public class TCacheHomeworkWordDao extends AbstractDao<TCacheHomeworkWord, Long> {

    public static final String TABLENAME = "cache_homework_word";

    /** The same columns under the other names that callers use. */
    public static class PropertyAliases {
        /**
         * Flagged as primary key; Properties.WordId and Properties.Type point at these same two
         * objects, so either spelling works in queries.
         */
        public final static Property wordId = new Property(0, long.class, "wordId", true, "word_id");
        public final static Property type = new Property(1, int.class, "type", false, "type");
    }

    /**
     * Properties of entity TCacheHomeworkWord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties extends PropertyAliases {
        public final static Property WordId = wordId;
        public final static Property Type = type;
    }


    public TCacheHomeworkWordDao(DaoConfig config) {
        super(config);
    }

    public TCacheHomeworkWordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declared INTEGER PRIMARY KEY, word_id becomes the rowid, so the wordId bound on insert
        // is the row's rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"cache_homework_word\" (" + //
                "\"word_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: wordId
                "\"type\" INTEGER NOT NULL);"); // 1: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"cache_homework_word\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TCacheHomeworkWord entity) {
        stmt.clearBindings();
        // Both fields are primitives and both are bound on every call, so no NULL is written to
        // this table.
        stmt.bindLong(1, entity.getWordId());
        stmt.bindLong(2, entity.getType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TCacheHomeworkWord entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getWordId());
        stmt.bindLong(2, entity.getType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Read without a NULL check because word_id is declared NOT NULL.
        return cursor.getLong(offset + 0);
    }

    @Override
    public TCacheHomeworkWord readEntity(Cursor cursor, int offset) {
        TCacheHomeworkWord entity = new TCacheHomeworkWord( //
            cursor.getLong(offset + 0), // wordId
            cursor.getInt(offset + 1) // type
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TCacheHomeworkWord entity, int offset) {
        entity.setWordId(cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
     }

    @Override
    protected final Long updateKeyAfterInsert(TCacheHomeworkWord entity, long rowId) {
        // The wordId bound on insert already became the rowid, so rowId equals it: inserting
        // wordId 42 returns 42, and setWordId leaves 42 in place.
        entity.setWordId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TCacheHomeworkWord entity) {
        // The primitive wordId is boxed, so an entity with wordId 0 still yields key 0, not null;
        // only a null entity gives null.
        if(entity != null) {
            return entity.getWordId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TCacheHomeworkWord entity) {
        // Any call throws, because a primitive long key is present on every entity and there is no
        // unset state to report.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
