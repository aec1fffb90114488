/*
 * Maps TGpWordIgnore entities to the gp_word_ignore table through greenDAO's AbstractDao, using
 * the word id itself as the primary key. createTable and dropTable manage the two-column schema.
 * bindValues writes word_id and level as parameters 1 and 2, and readKey and readEntity read them
 * back from cursor offsets 0 and 1.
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
 * DAO for table "gp_word_ignore".
 */
public class TGpWordIgnoreDao extends AbstractDao<TGpWordIgnore, Long> {

    public static final String TABLENAME = "gp_word_ignore";

    /**
     * Properties of entity TGpWordIgnore.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The word id doubles as the primary key, so a second row for the same word collides with
         * the existing key instead of adding a row.
         */
        public final static Property WordId = new Property(0, long.class, "wordId", true, "word_id");
        public final static Property Level = new Property(1, int.class, "level", false, "level");
    }


    public TGpWordIgnoreDao(DaoConfig config) {
        super(config);
    }

    public TGpWordIgnoreDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"gp_word_ignore\" (" + //
                "\"word_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: wordId
                "\"level\" INTEGER NOT NULL);"); // 1: level
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"gp_word_ignore\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TGpWordIgnore entity) {
        stmt.clearBindings();
        // Both values are always bound, so the key is never left for SQLite to choose.
        stmt.bindLong(1, entity.getWordId());
        stmt.bindLong(2, entity.getLevel());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TGpWordIgnore entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getWordId());
        stmt.bindLong(2, entity.getLevel());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column is NOT NULL, so no null check is needed.
        return cursor.getLong(offset + 0);
    }

    @Override
    public TGpWordIgnore readEntity(Cursor cursor, int offset) {
        TGpWordIgnore entity = new TGpWordIgnore( //
            cursor.getLong(offset + 0), // wordId
            cursor.getInt(offset + 1) // level
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TGpWordIgnore entity, int offset) {
        entity.setWordId(cursor.getLong(offset + 0));
        entity.setLevel(cursor.getInt(offset + 1));
     }

    @Override
    protected final Long updateKeyAfterInsert(TGpWordIgnore entity, long rowId) {
        // Writes the row id back as the word id. For an INTEGER PRIMARY KEY this equals the id
        // that was bound, so for example word 7 stays 7.
        entity.setWordId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TGpWordIgnore entity) {
        if(entity != null) {
            return entity.getWordId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TGpWordIgnore entity) {
        // The key is a primitive long and always present, so this test is not supported and every
        // call throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
