/*
 * Maps TGpCategory objects to the gp_category table for greenDAO and passes each attached entity a
 * DaoSession for its lazy introduce lookup. createTable builds nine columns and an index, and the
 * bindValues overloads write the fields as parameters 1 to 9. The readEntity methods read them
 * back from cursor columns offset to offset+8. The id is a primitive long in an INTEGER PRIMARY
 * KEY column, so it is also the row's rowid. The session that attachEntity passes on is the one
 * given to the two-argument constructor.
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
 * DAO for table "gp_category".
 */
public class TGpCategoryDao extends AbstractDao<TGpCategory, Long> {

    public static final String TABLENAME = "gp_category";

    /** The same columns under the other names that callers use. */
    public static class PropertyAliases {
        /**
         * Ordinals 2 and 6 match the positions of type and unit_id in the table, bind parameters 3
         * and 7, and cursor columns offset+2 and offset+6; Properties.Type and Properties.UnitId
         * reuse these objects.
         */
        public final static Property type = new Property(2, int.class, "type", false, "type");
        public final static Property unitId = new Property(6, long.class, "unitId", false, "unit_id");
    }

    /**
     * Properties of entity TGpCategory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties extends PropertyAliases {
        /**
         * The only primary key property; as a primitive long, every entity has an id, 0 when none
         * was assigned.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "id");
        public final static Property Name = new Property(1, String.class, "name", false, "name");
        public final static Property Type = type;
        public final static Property GroupId = new Property(3, int.class, "groupId", false, "group_id");
        public final static Property BookId = new Property(4, long.class, "bookId", false, "book_id");
        public final static Property VolumeId = new Property(5, long.class, "volumeId", false, "volume_id");
        public final static Property UnitId = unitId;
        public final static Property Sort = new Property(7, int.class, "sort", false, "sort");
        public final static Property Version = new Property(8, long.class, "version", false, "version");
    }


    public TGpCategoryDao(DaoConfig config) {
        super(config);
    }

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * attachEntity passes null to each entity, and getIntroduce then never queries.
     */
    private DaoSession daoSession;

    public TGpCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Two statements run: the table, then an index on type and group_id in that order, which
        // serves lookups filtering on type alone or on both. The same constraint string applies IF
        // NOT EXISTS to each.
        db.execSQL("CREATE TABLE " + constraint + "\"gp_category\" (" + //
                "\"id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"name\" TEXT ," + // 1: name
                "\"type\" INTEGER NOT NULL ," + // 2: type
                "\"group_id\" INTEGER NOT NULL ," + // 3: groupId
                "\"book_id\" INTEGER NOT NULL ," + // 4: bookId
                "\"volume_id\" INTEGER NOT NULL ," + // 5: volumeId
                "\"unit_id\" INTEGER NOT NULL ," + // 6: unitId
                "\"sort\" INTEGER NOT NULL ," + // 7: sort
                "\"version\" INTEGER NOT NULL);"); // 8: version
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_gp_category_type_group_id ON \"gp_category\"" +
                " (\"type\" ASC,\"group_id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"gp_category\"";
        // In SQLite, dropping the table also removes its index, so no separate DROP INDEX is
        // issued.
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TGpCategory entity) {
        // Clearing resets all nine parameters to NULL, so a null name, which is not bound below,
        // is stored as NULL instead of a value left from an earlier entity.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getGroupId());
        stmt.bindLong(5, entity.getBookId());
        stmt.bindLong(6, entity.getVolumeId());
        stmt.bindLong(7, entity.getUnitId());
        stmt.bindLong(8, entity.getSort());
        stmt.bindLong(9, entity.getVersion());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TGpCategory entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getGroupId());
        stmt.bindLong(5, entity.getBookId());
        stmt.bindLong(6, entity.getVolumeId());
        stmt.bindLong(7, entity.getUnitId());
        stmt.bindLong(8, entity.getSort());
        stmt.bindLong(9, entity.getVersion());
    }

    @Override
    protected final void attachEntity(TGpCategory entity) {
        // The base attach step runs first; then the entity gets this DAO's session, so
        // getIntroduce can load lazily.
        super.attachEntity(entity);
        entity.attachDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset holds the id and is NOT NULL, so it is read directly.
        return cursor.getLong(offset + 0);
    }

    @Override
    public TGpCategory readEntity(Cursor cursor, int offset) {
        // Builds the entity from columns offset to offset+8; only name may be NULL and is checked
        // before reading.
        TGpCategory entity = new TGpCategory( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getInt(offset + 2), // type
            cursor.getInt(offset + 3), // groupId
            cursor.getLong(offset + 4), // bookId
            cursor.getLong(offset + 5), // volumeId
            cursor.getLong(offset + 6), // unitId
            cursor.getInt(offset + 7), // sort
            cursor.getLong(offset + 8) // version
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TGpCategory entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setGroupId(cursor.getInt(offset + 3));
        entity.setBookId(cursor.getLong(offset + 4));
        entity.setVolumeId(cursor.getLong(offset + 5));
        entity.setUnitId(cursor.getLong(offset + 6));
        entity.setSort(cursor.getInt(offset + 7));
        entity.setVersion(cursor.getLong(offset + 8));
     }

    @Override
    protected final Long updateKeyAfterInsert(TGpCategory entity, long rowId) {
        // id is stored in an INTEGER PRIMARY KEY column, which SQLite uses as the rowid, so rowId
        // equals the id just bound: inserting id 300 returns 300, and setId stores 300 again.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TGpCategory entity) {
        // A null entity gives a null key; otherwise the result is the boxed id, 0 included.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TGpCategory entity) {
        // Every call throws; a primitive id is present on each entity, so whether it has a key
        // cannot be told from it.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
