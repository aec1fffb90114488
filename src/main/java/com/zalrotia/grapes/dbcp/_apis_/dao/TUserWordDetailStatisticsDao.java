/*
 * Maps UserWordDetailStatistics objects to rows of the user_word_detail_statistics table for
 * greenDAO, whose AbstractDao drives inserts, updates and loads through the hooks defined here.
 * Each column's position is fixed in several places that must agree: the Property ordinals, the
 * CREATE TABLE column order, the cursor offsets and the bind indexes, where the bind index is the
 * ordinal plus one. On insert, bindValues fills the statement and updateKeyAfterInsert writes the
 * generated row id back into the entity. On load, readKey and readEntity read the same column
 * positions from a cursor.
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
 * DAO for table "user_word_detail_statistics".
 */
public class TUserWordDetailStatisticsDao extends AbstractDao<UserWordDetailStatistics, Long> {

    public static final String TABLENAME = "user_word_detail_statistics";

    /**
     * Properties of entity UserWordDetailStatistics.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column's position in the table and in query results; id is the only
         * property flagged as primary key.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "id");
        public final static Property startTime = new Property(1, long.class, "startTime", false, "start_time");
        public final static Property endTime = new Property(2, long.class, "endTime", false, "end_time");
        public final static Property newWordDetail = new Property(3, String.class, "newWordDetail", false, "new_word_detail");
        public final static Property reviewWordCount = new Property(4, int.class, "reviewWordCount", false, "review_word_count");
    };


    public TUserWordDetailStatisticsDao(DaoConfig config) {
        super(config);
    }
    
    public TUserWordDetailStatisticsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table is already present;
        // with false, SQLite raises an error for an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"user_word_detail_statistics\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"start_time\" INTEGER NOT NULL ," + // 1: startTime
                "\"end_time\" INTEGER NOT NULL ," + // 2: endTime
                "\"new_word_detail\" TEXT NOT NULL ," + // 3: newWordDetail
                "\"review_word_count\" INTEGER NOT NULL );"); // 4: reviewWordCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"user_word_detail_statistics\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserWordDetailStatistics entity) {
        // Clearing first matters because a compiled statement can be reused: without it, a null id
        // would keep the previous entity's id at parameter 1.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so the AUTOINCREMENT key lets SQLite choose the
        // next id; an id that is already set is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getStartTime());
        stmt.bindLong(3, entity.getEndTime());
        // The column is NOT NULL, so newWordDetail must hold a value before an insert or update.
        stmt.bindString(4, entity.getNewWordDetail());
        stmt.bindLong(5, entity.getReviewWordCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserWordDetailStatistics entity) {
        // Same binding as the DatabaseStatement overload, but for the raw Android statement; both
        // overloads must change together when the columns change.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getStartTime());
        stmt.bindLong(3, entity.getEndTime());
        stmt.bindString(4, entity.getNewWordDetail());
        stmt.bindLong(5, entity.getReviewWordCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, 0 for a plain select;
        // with offset 5, the id is read from column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserWordDetailStatistics readEntity(Cursor cursor, int offset) {
        UserWordDetailStatistics entity = new UserWordDetailStatistics( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // startTime
            cursor.getLong(offset + 2), // endTime
            cursor.getString(offset + 3), // newWordDetail
            cursor.getInt(offset + 4) // reviewWordCount
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserWordDetailStatistics entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStartTime(cursor.getLong(offset + 1));
        entity.setEndTime(cursor.getLong(offset + 2));
        entity.setNewWordDetail(cursor.getString(offset + 3));
        entity.setReviewWordCount(cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UserWordDetailStatistics entity, long rowId) {
        // rowId comes from SQLite after the insert; storing it lets later updates and deletes find
        // the row through getKey.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserWordDetailStatistics entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(UserWordDetailStatistics entity) {
        // A non-null id means the entity has been inserted or loaded.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
