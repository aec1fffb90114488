/*
 * Maps UserListenRecord objects to rows of the user_study_record table through greenDAO's
 * AbstractDao. Each row holds an id, start and end times, an int stored in the column named type,
 * and an optional byte array stored in the BLOB column detail. bindValues writes these five values
 * in column order for inserts and updates. The readEntity methods rebuild them from a cursor at a
 * given offset. After an insert, updateKeyAfterInsert copies the SQLite row id into the entity.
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
 * DAO for table "user_study_record".
 */
public class TUserStudyRecordDao extends AbstractDao<UserListenRecord, Long> {

    public static final String TABLENAME = "user_study_record";

    /**
     * Properties of entity UserListenRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property StartTime = new Property(1, long.class, "startTime", false, "start_time");
        public final static Property EndTime = new Property(2, long.class, "endTime", false, "end_time");
        /**
         * The Java property count is kept in the column type, so QueryBuilder conditions on Count
         * compare that column.
         */
        public final static Property Count = new Property(3, int.class, "count", false, "type");
        /**
         * A byte[] property kept in the BLOB column detail; this DAO stores and returns the bytes
         * without reading their contents.
         */
        public final static Property Payload = new Property(4, byte[].class, "payload", false, "detail");
    }


    public TUserStudyRecordDao(DaoConfig config) {
        super(config);
    }

    public TUserStudyRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // start_time, end_time and type are NOT NULL and their Property types are primitive, so
        // only id and detail can be NULL in a stored row.
        db.execSQL("CREATE TABLE " + constraint + "\"user_study_record\" (" + //
                "\"id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"start_time\" INTEGER NOT NULL ," + // 1: startTime
                "\"end_time\" INTEGER NOT NULL ," + // 2: endTime
                "\"type\" INTEGER NOT NULL ," + // 3: count
                "\"detail\" BLOB);"); // 4: payload
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"user_study_record\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserListenRecord entity) {
        // Clearing first stops an unbound id or payload from taking the previous entity's value on
        // the reused statement; unbound slots are NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getStartTime());
        stmt.bindLong(3, entity.getEndTime());
        stmt.bindLong(4, entity.getCount());

        byte[] payload = entity.getPayload();
        // A null payload is left unbound, so detail is written as SQL NULL rather than as an empty
        // blob.
        if (payload != null) {
            stmt.bindBlob(5, payload);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserListenRecord entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getStartTime());
        stmt.bindLong(3, entity.getEndTime());
        stmt.bindLong(4, entity.getCount());

        byte[] payload = entity.getPayload();
        if (payload != null) {
            stmt.bindBlob(5, payload);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserListenRecord readEntity(Cursor cursor, int offset) {
        // Column order must match bindValues: id, start_time, end_time, type, detail. With offset
        // 0 the payload comes from column 4, and a NULL there becomes a null array, not an empty
        // one.
        UserListenRecord entity = new UserListenRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // startTime
            cursor.getLong(offset + 2), // endTime
            cursor.getInt(offset + 3), // count
            cursor.isNull(offset + 4) ? null : cursor.getBlob(offset + 4) // payload
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserListenRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStartTime(cursor.getLong(offset + 1));
        entity.setEndTime(cursor.getLong(offset + 2));
        entity.setCount(cursor.getInt(offset + 3));
        entity.setPayload(cursor.isNull(offset + 4) ? null : cursor.getBlob(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(UserListenRecord entity, long rowId) {
        // After insert the row id becomes the entity's id, so later update or delete calls find
        // the row by it.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserListenRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserListenRecord entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
