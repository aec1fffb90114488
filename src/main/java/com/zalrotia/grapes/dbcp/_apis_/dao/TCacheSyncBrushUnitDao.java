/*
 * Maps TCacheSyncBrushUnit pairs of volume and unit ids to the cache_sync_brush_unit table for
 * greenDAO. The two columns together form the primary key, so the DAO's key type is Void: readKey,
 * getKey and updateKeyAfterInsert return null, and hasKey returns false. bindValues writes
 * volumeId and unitId as parameters 1 and 2, and the readEntity methods read them back from cursor
 * columns offset and offset+1.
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
 * DAO for table "cache_sync_brush_unit".
 */
public class TCacheSyncBrushUnitDao extends AbstractDao<TCacheSyncBrushUnit, Void> {

    public static final String TABLENAME = "cache_sync_brush_unit";

    /**
     * Properties of entity TCacheSyncBrushUnit.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property VolumeId = new Property(0, long.class, "volumeId", false, "volume_id");
        public final static Property UnitId = new Property(1, long.class, "unitId", false, "unit_id");
    }


    public TCacheSyncBrushUnitDao(DaoConfig config) {
        super(config);
    }

    public TCacheSyncBrushUnitDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The PRIMARY KEY clause rejects a second row with the same pair, so (3, 5) cannot be
        // stored twice, while (3, 5) and (3, 6) can both exist.
        db.execSQL("CREATE TABLE " + constraint + "\"cache_sync_brush_unit\" (" + //
                "\"volume_id\" INTEGER NOT NULL ," + // 0: volumeId
                "\"unit_id\" INTEGER NOT NULL,PRIMARY KEY(\"volume_id\",\"unit_id\"));"); // 1: unitId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"cache_sync_brush_unit\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TCacheSyncBrushUnit entity) {
        stmt.clearBindings();
        // Parameter order follows the column order in createTable: volume_id first, unit_id
        // second.
        stmt.bindLong(1, entity.getVolumeId());
        stmt.bindLong(2, entity.getUnitId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TCacheSyncBrushUnit entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getVolumeId());
        stmt.bindLong(2, entity.getUnitId());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Neither column alone identifies a row, so nothing is read from the cursor.
        return null;
    }

    @Override
    public TCacheSyncBrushUnit readEntity(Cursor cursor, int offset) {
        TCacheSyncBrushUnit entity = new TCacheSyncBrushUnit( //
            cursor.getLong(offset + 0), // volumeId
            cursor.getLong(offset + 1) // unitId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TCacheSyncBrushUnit entity, int offset) {
        entity.setVolumeId(cursor.getLong(offset + 0));
        entity.setUnitId(cursor.getLong(offset + 1));
     }

    /**
     * rowId is ignored; the entity already carries both key columns, so nothing is written back.
     */
    @Override
    protected final Void updateKeyAfterInsert(TCacheSyncBrushUnit entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(TCacheSyncBrushUnit entity) {
        // Returns null for every entity, so no key value is derived from volumeId and unitId.
        return null;
    }

    /**
     * Returns false even for an entity just read from the table.
     */
    @Override
    public boolean hasKey(TCacheSyncBrushUnit entity) {
        // TODO
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
