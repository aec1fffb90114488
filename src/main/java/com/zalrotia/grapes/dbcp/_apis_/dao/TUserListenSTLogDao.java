/*
 * Maps TUserListenSTLog objects to rows of the user_listen_specilized_training_log table through
 * greenDAO's AbstractDao. bindValues fills insert and update statements in the column order id,
 * last_options, sync. readEntity and readKey rebuild objects from a cursor row starting at a given
 * offset. The field userAnswer and the column last_options have different names, so raw SQL must
 * use the column name, while QueryBuilder can use Properties.UserAnswer.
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
 * DAO for table "user_listen_specilized_training_log".
 */
public class TUserListenSTLogDao extends AbstractDao<TUserListenSTLog, Long> {

    public static final String TABLENAME = "user_listen_specilized_training_log";

    /** The same columns under the other names that callers use. */
    public static class PropertyAliases {
        /**
         * Index 2, the third column. Properties.Sync is this same object, so either name builds
         * the same condition.
         */
        public final static Property sync = new Property(2, int.class, "sync", false, "sync");
    }

    /**
     * Properties of entity TUserListenSTLog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties extends PropertyAliases {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        /**
         * The third argument is the Java property name and the fifth is the column name,
         * last_options.
         */
        public final static Property UserAnswer = new Property(1, String.class, "userAnswer", false, "last_options");
        public final static Property Sync = sync;
    }


    public TUserListenSTLogDao(DaoConfig config) {
        super(config);
    }

    public TUserListenSTLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The id is a plain INTEGER PRIMARY KEY without AUTOINCREMENT. Unlike the AUTOINCREMENT
        // tables, ids that SQLite picks here can reuse the key of a deleted highest row.
        db.execSQL("CREATE TABLE " + constraint + "\"user_listen_specilized_training_log\" (" + //
                "\"id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"last_options\" TEXT ," + // 1: userAnswer
                "\"sync\" INTEGER NOT NULL);"); // 2: sync
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"user_listen_specilized_training_log\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TUserListenSTLog entity) {
        // Clearing first keeps an earlier entity's values off this reused statement. A null id or
        // userAnswer stays unbound and is written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userAnswer = entity.getUserAnswer();
        if (userAnswer != null) {
            stmt.bindString(2, userAnswer);
        }
        // sync is an int widened to long for binding, so any int value fits the INTEGER column.
        stmt.bindLong(3, entity.getSync());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TUserListenSTLog entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userAnswer = entity.getUserAnswer();
        if (userAnswer != null) {
            stmt.bindString(2, userAnswer);
        }
        stmt.bindLong(3, entity.getSync());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TUserListenSTLog readEntity(Cursor cursor, int offset) {
        // sync is read back with getInt, matching the int field. With offset 2, the three values
        // come from columns 2, 3 and 4.
        TUserListenSTLog entity = new TUserListenSTLog( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userAnswer
            cursor.getInt(offset + 2) // sync
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TUserListenSTLog entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserAnswer(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSync(cursor.getInt(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(TUserListenSTLog entity, long rowId) {
        // Copies the row id SQLite assigned, so an entity inserted with a null id comes back with
        // its new key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TUserListenSTLog entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TUserListenSTLog entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
