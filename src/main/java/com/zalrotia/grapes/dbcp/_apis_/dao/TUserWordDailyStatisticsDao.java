/*
 * Maps TUserWordDailyStatistics to and from the user_word_daily_statistics table for greenDAO's
 * AbstractDao. Each Properties ordinal matches the cursor offset that readEntity adds to its start
 * offset, and one less than the bind index that bindValues uses. createTable and dropTable build
 * the schema. date_id is the primary key and rowid alias, so an insert without a key gets one from
 * SQLite and updateKeyAfterInsert writes it back into the entity.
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
 * DAO for table "user_word_daily_statistics".
 */
public class TUserWordDailyStatisticsDao extends AbstractDao<TUserWordDailyStatistics, Long> {

    public static final String TABLENAME = "user_word_daily_statistics";

    /**
     * Properties of entity TUserWordDailyStatistics.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark date_id as the primary key; every other ordinal is that
         * column's position in the row.
         */
        public final static Property DateId = new Property(0, Long.class, "dateId", true, "date_id");
        public final static Property TimeTotalToday = new Property(1, long.class, "timeTotalToday", false, "time_total_today");
        public final static Property WordNumNew = new Property(2, int.class, "wordNumNew", false, "word_num_new");
        public final static Property WordNumReview = new Property(3, int.class, "wordNumReview", false, "word_num_review");
        public final static Property WordNumFamiliar = new Property(4, int.class, "wordNumFamiliar", false, "word_num_familiar");
        public final static Property WordNumTooEasy = new Property(5, int.class, "wordNumTooEasy", false, "word_num_too_easy");
        public final static Property WordSum = new Property(6, int.class, "wordSum", false, "word_sum");
    }


    public TUserWordDailyStatisticsDao(DaoConfig config) {
        super(config);
    }

    public TUserWordDailyStatisticsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement reads CREATE TABLE IF NOT EXISTS, so it does not fail on
        // a database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes date_id an alias of SQLite's rowid; every count column is NOT
        // NULL, which the entity's primitive fields always satisfy.
        db.execSQL("CREATE TABLE " + constraint + "\"user_word_daily_statistics\" (" + //
                "\"date_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: dateId
                "\"time_total_today\" INTEGER NOT NULL ," + // 1: timeTotalToday
                "\"word_num_new\" INTEGER NOT NULL ," + // 2: wordNumNew
                "\"word_num_review\" INTEGER NOT NULL ," + // 3: wordNumReview
                "\"word_num_familiar\" INTEGER NOT NULL ," + // 4: wordNumFamiliar
                "\"word_num_too_easy\" INTEGER NOT NULL ," + // 5: wordNumTooEasy
                "\"word_sum\" INTEGER NOT NULL);"); // 6: wordSum
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"user_word_daily_statistics\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TUserWordDailyStatistics entity) {
        // The statement is reused, so clearing matters: with a null dateId, index 1 stays unbound
        // and binds as NULL rather than keeping the previous entity's key, and SQLite then assigns
        // a new rowid.
        stmt.clearBindings();

        Long dateId = entity.getDateId();
        if (dateId != null) {
            stmt.bindLong(1, dateId);
        }
        // Bind indexes are 1-based, one more than the property ordinal: timeTotalToday has ordinal
        // 1 and binds at index 2; the int counts are widened to long.
        stmt.bindLong(2, entity.getTimeTotalToday());
        stmt.bindLong(3, entity.getWordNumNew());
        stmt.bindLong(4, entity.getWordNumReview());
        stmt.bindLong(5, entity.getWordNumFamiliar());
        stmt.bindLong(6, entity.getWordNumTooEasy());
        stmt.bindLong(7, entity.getWordSum());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TUserWordDailyStatistics entity) {
        // Same binding as the DatabaseStatement overload but for the platform SQLiteStatement; the
        // two must stay in step.
        stmt.clearBindings();

        Long dateId = entity.getDateId();
        if (dateId != null) {
            stmt.bindLong(1, dateId);
        }
        stmt.bindLong(2, entity.getTimeTotalToday());
        stmt.bindLong(3, entity.getWordNumNew());
        stmt.bindLong(4, entity.getWordNumReview());
        stmt.bindLong(5, entity.getWordNumFamiliar());
        stmt.bindLong(6, entity.getWordNumTooEasy());
        stmt.bindLong(7, entity.getWordSum());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row; a NULL key column gives
        // null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TUserWordDailyStatistics readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order, which matches column ordinals 0 to 6.
        TUserWordDailyStatistics entity = new TUserWordDailyStatistics( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // dateId
            cursor.getLong(offset + 1), // timeTotalToday
            cursor.getInt(offset + 2), // wordNumNew
            cursor.getInt(offset + 3), // wordNumReview
            cursor.getInt(offset + 4), // wordNumFamiliar
            cursor.getInt(offset + 5), // wordNumTooEasy
            cursor.getInt(offset + 6) // wordSum
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TUserWordDailyStatistics entity, int offset) {
        // Refills an existing entity in place, using the same columns and offsets as the
        // constructor form.
        entity.setDateId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimeTotalToday(cursor.getLong(offset + 1));
        entity.setWordNumNew(cursor.getInt(offset + 2));
        entity.setWordNumReview(cursor.getInt(offset + 3));
        entity.setWordNumFamiliar(cursor.getInt(offset + 4));
        entity.setWordNumTooEasy(cursor.getInt(offset + 5));
        entity.setWordSum(cursor.getInt(offset + 6));
     }

    @Override
    protected final Long updateKeyAfterInsert(TUserWordDailyStatistics entity, long rowId) {
        // date_id is the rowid alias, so the returned rowId is the stored key: inserting with
        // dateId null and getting row 5 sets dateId to 5.
        entity.setDateId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TUserWordDailyStatistics entity) {
        if(entity != null) {
            return entity.getDateId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TUserWordDailyStatistics entity) {
        // Unlike getKey, this does not check entity for null and throws on a null entity.
        return entity.getDateId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the base class run updates on stored entities of this type.
        return true;
    }

}
