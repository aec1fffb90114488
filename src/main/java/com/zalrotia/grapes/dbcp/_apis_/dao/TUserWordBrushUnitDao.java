/*
 * Maps UserStudyCounter objects to rows of the user_word_brush_unit table through greenDAO's
 * AbstractDao. The entity's startTime, endTime, count and lastTime values are stored in the
 * columns volume_id, unit_id, frequency and last_test_time. The alias classes let callers refer to
 * the first two as VolumeId, volumeId, UnitId and unitId. bindValues writes all five values in
 * column order, and the readEntity methods read them back from a cursor offset. Inserts with a
 * null id get their key from SQLite through updateKeyAfterInsert.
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
 * DAO for table "user_word_brush_unit".
 */
public class TUserWordBrushUnitDao extends AbstractDao<UserStudyCounter, Long> {

    public static final String TABLENAME = "user_word_brush_unit";

    /** The same columns under the other names that callers use. */
    public static class PropertyAliases {
        /**
         * Property name startTime, column volume_id. VolumeId, volumeId and Properties.StartTime
         * are all this one object, so a condition built from any of them targets volume_id.
         */
        public final static Property VolumeId = new Property(1, long.class, "startTime", false, "volume_id");
        public final static Property volumeId = VolumeId;
        /**
         * Likewise, endTime is stored in unit_id, and UnitId, unitId and Properties.EndTime share
         * this object.
         */
        public final static Property UnitId = new Property(2, long.class, "endTime", false, "unit_id");
        public final static Property unitId = UnitId;
    }

    /**
     * Properties of entity UserStudyCounter.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties extends PropertyAliases {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property StartTime = VolumeId;
        public final static Property EndTime = UnitId;
        /**
         * The Java property count is kept in the frequency column.
         */
        public final static Property Count = new Property(3, int.class, "count", false, "frequency");
        public final static Property LastTime = new Property(4, long.class, "lastTime", false, "last_test_time");
    }


    public TUserWordBrushUnitDao(DaoConfig config) {
        super(config);
    }

    public TUserWordBrushUnitDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column besides id is NOT NULL, matching bindValues, which binds each of them
        // unconditionally. AUTOINCREMENT keeps generated ids from repeating ones used before.
        db.execSQL("CREATE TABLE " + constraint + "\"user_word_brush_unit\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"volume_id\" INTEGER NOT NULL ," + // 1: startTime
                "\"unit_id\" INTEGER NOT NULL ," + // 2: endTime
                "\"frequency\" INTEGER NOT NULL ," + // 3: count
                "\"last_test_time\" INTEGER NOT NULL);"); // 4: lastTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"user_word_brush_unit\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserStudyCounter entity) {
        // Only id can be left unbound; after clearBindings it is NULL, which lets SQLite pick the
        // key.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getStartTime());
        stmt.bindLong(3, entity.getEndTime());
        stmt.bindLong(4, entity.getCount());
        stmt.bindLong(5, entity.getLastTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserStudyCounter entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getStartTime());
        stmt.bindLong(3, entity.getEndTime());
        stmt.bindLong(4, entity.getCount());
        stmt.bindLong(5, entity.getLastTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserStudyCounter readEntity(Cursor cursor, int offset) {
        // Reads five columns from offset onward in the same order as bindValues: count with
        // getInt, the others with getLong. For offset 5 the values come from columns 5 to 9.
        UserStudyCounter entity = new UserStudyCounter( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // startTime
            cursor.getLong(offset + 2), // endTime
            cursor.getInt(offset + 3), // count
            cursor.getLong(offset + 4) // lastTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserStudyCounter entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStartTime(cursor.getLong(offset + 1));
        entity.setEndTime(cursor.getLong(offset + 2));
        entity.setCount(cursor.getInt(offset + 3));
        entity.setLastTime(cursor.getLong(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(UserStudyCounter entity, long rowId) {
        // Stores SQLite's row id as the entity id and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserStudyCounter entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserStudyCounter entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
