/*
 * Maps TUserWordBrushWrongLog objects to rows of the user_word_brush_wrong_log table through
 * greenDAO's AbstractDao, using the entity's primitive wordId as the primary key. bindValues
 * writes word_id, last_test_time, wrong_frequency and wrong_time in that order for inserts and
 * updates. The readEntity methods read the same four columns back from a cursor offset. Because
 * the key is a primitive, it is always bound and read without a null check, so the caller supplies
 * the key rather than SQLite.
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
 * DAO for table "user_word_brush_wrong_log".
 */
public class TUserWordBrushWrongLogDao extends AbstractDao<TUserWordBrushWrongLog, Long> {

    public static final String TABLENAME = "user_word_brush_wrong_log";

    /** The same columns under the other names that callers use. */
    public static class PropertyAliases {
        /**
         * Index 0 and marked as the primary key; Properties.WordId is this same object.
         */
        public final static Property wordId = new Property(0, long.class, "wordId", true, "word_id");
        /**
         * Properties.LastTestTime refers to this object, so both names query last_test_time.
         */
        public final static Property lastTestTime = new Property(1, long.class, "lastTestTime", false, "last_test_time");
    }

    /**
     * Properties of entity TUserWordBrushWrongLog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties extends PropertyAliases {
        public final static Property WordId = wordId;
        public final static Property LastTestTime = lastTestTime;
        public final static Property WrongFrequency = new Property(2, int.class, "wrongFrequency", false, "wrong_frequency");
        public final static Property WrongTime = new Property(3, String.class, "wrongTime", false, "wrong_time");
    }


    public TUserWordBrushWrongLogDao(DaoConfig config) {
        super(config);
    }

    public TUserWordBrushWrongLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // word_id is an INTEGER PRIMARY KEY, which makes it SQLite's rowid for this table.
        // Inserting an existing word_id is a constraint conflict unless the row is written with
        // insertOrReplace.
        db.execSQL("CREATE TABLE " + constraint + "\"user_word_brush_wrong_log\" (" + //
                "\"word_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: wordId
                "\"last_test_time\" INTEGER NOT NULL ," + // 1: lastTestTime
                "\"wrong_frequency\" INTEGER NOT NULL ," + // 2: wrongFrequency
                "\"wrong_time\" TEXT);"); // 3: wrongTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"user_word_brush_wrong_log\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TUserWordBrushWrongLog entity) {
        stmt.clearBindings();
        // wordId is bound even when it is 0, so an object whose id was never set is stored under
        // key 0.
        stmt.bindLong(1, entity.getWordId());
        stmt.bindLong(2, entity.getLastTestTime());
        stmt.bindLong(3, entity.getWrongFrequency());

        String wrongTime = entity.getWrongTime();
        // Only wrongTime can be null; it is left unbound after clearBindings and stored as NULL.
        if (wrongTime != null) {
            stmt.bindString(4, wrongTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TUserWordBrushWrongLog entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getWordId());
        stmt.bindLong(2, entity.getLastTestTime());
        stmt.bindLong(3, entity.getWrongFrequency());

        String wrongTime = entity.getWrongTime();
        if (wrongTime != null) {
            stmt.bindString(4, wrongTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No isNull check: the key column is NOT NULL and the key is a primitive.
        return cursor.getLong(offset + 0);
    }

    @Override
    public TUserWordBrushWrongLog readEntity(Cursor cursor, int offset) {
        // Order matches bindValues. With offset 2 the four values come from columns 2 to 5, and
        // only wrong_time can come back null.
        TUserWordBrushWrongLog entity = new TUserWordBrushWrongLog( //
            cursor.getLong(offset + 0), // wordId
            cursor.getLong(offset + 1), // lastTestTime
            cursor.getInt(offset + 2), // wrongFrequency
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // wrongTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TUserWordBrushWrongLog entity, int offset) {
        entity.setWordId(cursor.getLong(offset + 0));
        entity.setLastTestTime(cursor.getLong(offset + 1));
        entity.setWrongFrequency(cursor.getInt(offset + 2));
        entity.setWrongTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(TUserWordBrushWrongLog entity, long rowId) {
        // Because word_id is the rowid, rowId equals the word id that was bound, so this
        // assignment leaves the value unchanged.
        entity.setWordId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TUserWordBrushWrongLog entity) {
        if(entity != null) {
            return entity.getWordId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TUserWordBrushWrongLog entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
