/*
 * Maps UserWordLog objects to rows of the user_word_log table, one row per word keyed by word_id,
 * for greenDAO's AbstractDao. The key is not generated: it is a primitive long that the caller
 * supplies and that is bound on every insert, so inserting the same word id twice collides on the
 * primary key unless the insert replaces the row. Column positions agree across the Property
 * ordinals, the CREATE TABLE order, the bind index (ordinal plus one) and the cursor offset, from
 * word_id at 0 to unfamiliar_time at 9. createTable also builds a composite index over fm_level,
 * fm and last_test_time.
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
 * DAO for table "user_word_log".
 */
public class TUserWordLogDao extends AbstractDao<UserWordLog, Long> {

    public static final String TABLENAME = "user_word_log";

    /** The same columns under the other names that callers use. */
    public static class PropertyAliases {
        /**
         * The Java property name is id while the column is word_id; queries built from this
         * property use the column name.
         */
        public final static Property WordId = new Property(0, long.class, "id", true, "word_id");
        public final static Property FmLevel = new Property(6, int.class, "fmLevel", false, "fm_level");
        public final static Property UnFamiliarTime = new Property(9, long.class, "unFamiliarTime", false, "unfamiliar_time");
    }

    /**
     * Properties of entity UserWordLog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties extends PropertyAliases {
        /**
         * Assigned from the inherited alias rather than built anew, so changing the ordinal or
         * column in PropertyAliases changes both names.
         */
        public final static Property wordId = WordId;
        public final static Property fm = new Property(1, int.class, "fm", false, "fm");
        /**
         * Property oldFm is stored in column fm_old and is read and written through getFmOld and
         * setFmOld on the entity.
         */
        public final static Property oldFm = new Property(2, int.class, "oldFm", false, "fm_old");
        public final static Property lastTestTime = new Property(3, long.class, "lastTestTime", false, "last_test_time");
        public final static Property nextTestTime = new Property(4, long.class, "nextTestTime", false, "next_test_time");
        public final static Property timeForget = new Property(5, long.class, "timeForget", false, "time_forget");
        public final static Property fmLevel = FmLevel;
        public final static Property categoryId = new Property(7, long.class, "categoryId", false, "category_id");
        public final static Property categoryParentId = new Property(8, long.class, "categoryParentId", false, "category_parent_id");
        public final static Property unFamiliarTime = UnFamiliarTime;
    };


    public TUserWordLogDao(DaoConfig config) {
        super(config);
    }
    
    public TUserWordLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The index statement runs after the table exists and uses the same IF NOT EXISTS prefix.
        // SQLite can use its column order (fm_level, fm, last_test_time) for filters on fm_level
        // alone, on fm_level and fm, or on both plus an ORDER BY on last_test_time.
        db.execSQL("CREATE TABLE " + constraint + "\"user_word_log\" (" + //
                "\"word_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: wordId
                "\"fm\" INTEGER NOT NULL ," + // 1: fm
                "\"fm_old\" INTEGER NOT NULL ," + // 2: oldFm
                "\"last_test_time\" INTEGER NOT NULL ," + // 3: lastTestTime
                "\"next_test_time\" INTEGER NOT NULL ," + // 4: nextTestTime
                "\"time_forget\" INTEGER NOT NULL ," + // 5: timeForget
                "\"fm_level\" INTEGER NOT NULL ," + // 6: fmLevel
                "\"category_id\" INTEGER NOT NULL ," + // 7: categoryId
                "\"category_parent_id\" INTEGER NOT NULL ," + // 8: categoryParentId
                "\"unfamiliar_time\" INTEGER NOT NULL );"); // 9: unFamiliarTime
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_user_word_log_fm_level_fm_last_test_time ON \"user_word_log\"" +
                " (\"fm_level\" ASC,\"fm\" ASC,\"last_test_time\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"user_word_log\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserWordLog entity) {
        stmt.clearBindings();
        // The key is always bound, so whatever the entity holds becomes word_id, even the 0 left
        // by the no-argument constructor.
        stmt.bindLong(1, entity.getWordId());
        stmt.bindLong(2, entity.getFm());
        stmt.bindLong(3, entity.getFmOld());
        stmt.bindLong(4, entity.getLastTestTime());
        stmt.bindLong(5, entity.getNextTestTime());
        stmt.bindLong(6, entity.getTimeForget());
        stmt.bindLong(7, entity.getFmLevel());
        stmt.bindLong(8, entity.getCategoryId());
        stmt.bindLong(9, entity.getCategoryParentId());
        stmt.bindLong(10, entity.getUnFamiliarTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserWordLog entity) {
        // Must mirror the DatabaseStatement overload exactly, in order and in index.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getWordId());
        stmt.bindLong(2, entity.getFm());
        stmt.bindLong(3, entity.getFmOld());
        stmt.bindLong(4, entity.getLastTestTime());
        stmt.bindLong(5, entity.getNextTestTime());
        stmt.bindLong(6, entity.getTimeForget());
        stmt.bindLong(7, entity.getFmLevel());
        stmt.bindLong(8, entity.getCategoryId());
        stmt.bindLong(9, entity.getCategoryParentId());
        stmt.bindLong(10, entity.getUnFamiliarTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // There is no null check because the column is NOT NULL; the key is read as a long at the
        // entity's starting offset.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserWordLog readEntity(Cursor cursor, int offset) {
        UserWordLog entity = new UserWordLog( //
            cursor.getLong(offset + 0), // wordId
            cursor.getInt(offset + 1), // fm
            cursor.getInt(offset + 2), // oldFm
            cursor.getLong(offset + 3), // lastTestTime
            cursor.getLong(offset + 4), // nextTestTime
            cursor.getLong(offset + 5), // timeForget
            cursor.getInt(offset + 6), // fmLevel
            cursor.getLong(offset + 7), // categoryId
            cursor.getLong(offset + 8), // categoryParentId
            cursor.getLong(offset + 9) // unFamiliarTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserWordLog entity, int offset) {
        entity.setWordId(cursor.getLong(offset + 0));
        entity.setFm(cursor.getInt(offset + 1));
        entity.setFmOld(cursor.getInt(offset + 2));
        entity.setLastTestTime(cursor.getLong(offset + 3));
        entity.setNextTestTime(cursor.getLong(offset + 4));
        entity.setTimeForget(cursor.getLong(offset + 5));
        entity.setFmLevel(cursor.getInt(offset + 6));
        entity.setCategoryId(cursor.getLong(offset + 7));
        entity.setCategoryParentId(cursor.getLong(offset + 8));
        entity.setUnFamiliarTime(cursor.getLong(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UserWordLog entity, long rowId) {
        // Because word_id is an INTEGER PRIMARY KEY, it is SQLite's row id, so this stores back
        // the same value that was bound.
        entity.setWordId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserWordLog entity) {
        if(entity != null) {
            // Returns the word id boxed; a null entity gives null.
            return entity.getWordId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(UserWordLog entity) {
        // Calling hasKey on this DAO always throws UnsupportedOperationException; with a primitive
        // key, there is no unset state to test.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
