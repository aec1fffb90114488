/*
 * Maps rows of user_listen_specilized_training_catalogue to TUserListenSTCatalogue entities for
 * greenDAO's AbstractDao. id and endTime are nullable Longs: bindValues leaves them unbound when
 * null, and the readers turn NULL columns back into null. score and sync are primitive ints that
 * are always bound. createTable also builds an index on id, and hasKey tests id for null.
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
 * DAO for table "user_listen_specilized_training_catalogue".
*/
public class TUserListenSTCatalogueDao extends AbstractDao<TUserListenSTCatalogue, Long> {

    public static final String TABLENAME = "user_listen_specilized_training_catalogue";

    /** The same columns under the other names that callers use. */
    public static class PropertyAliases {
        /**
         * Property and column are both named id; Properties reuses this object under idProperty.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
    }

    /**
     * Properties of entity TUserListenSTCatalogue.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties extends PropertyAliases {
        /**
         * The same object as the Id alias, so conditions built from either name match.
         */
        public final static Property idProperty = Id;
        public final static Property scoreProperty = new Property(1, int.class, "score", false, "score");
        public final static Property endTimeProperty = new Property(2, Long.class, "endTime", false, "end_time");
        public final static Property syncProperty = new Property(3, int.class, "sync", false, "sync");
    }


    public TUserListenSTCatalogueDao(DaoConfig config) {
        super(config);
    }
    
    public TUserListenSTCatalogueDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // id is INTEGER PRIMARY KEY without NOT NULL, so it aliases SQLite's rowid and an insert
        // with id unbound gets a generated value.
        db.execSQL("CREATE TABLE " + constraint + "\"user_listen_specilized_training_catalogue\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"score\" INTEGER NOT NULL ," + // 1: score
                "\"end_time\" INTEGER," + // 2: endTime
                "\"sync\" INTEGER NOT NULL );"); // 3: sync
        // Uses the same IF NOT EXISTS choice as the table, so rerunning createTable with
        // ifNotExists true does not fail on the index either.
        db.execSQL("CREATE INDEX " + constraint + "IDX_user_listen_specilized_training_catalogue_id " +
                "ON \"user_listen_specilized_training_catalogue\"" +
                " (\"id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"user_listen_specilized_training_catalogue\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TUserListenSTCatalogue entity) {
        // Clearing first leaves the skipped nullable slots 1 and 3 NULL rather than holding the
        // previous entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // score is an int bound through bindLong, which widens it to long.
        stmt.bindLong(2, entity.getScore());
 
        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(3, endTime);
        }
        stmt.bindLong(4, entity.getSync());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TUserListenSTCatalogue entity) {
        // Same order and null handling as the DatabaseStatement overload; the two must change
        // together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getScore());
 
        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(3, endTime);
        }
        stmt.bindLong(4, entity.getSync());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL id column reads as null, matching the nullable key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TUserListenSTCatalogue readEntity(Cursor cursor, int offset) {
        // The id and end_time columns are tested with isNull so that NULL stays null; the int
        // columns are read directly.
        TUserListenSTCatalogue entity = new TUserListenSTCatalogue(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // score
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // endTime
            cursor.getInt(offset + 3) // sync
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TUserListenSTCatalogue entity, int offset) {
        // Refreshes an existing entity in place from the same column positions as the constructor
        // path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setScore(cursor.getInt(offset + 1));
        entity.setEndTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setSync(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TUserListenSTCatalogue entity, long rowId) {
        // Example: an entity inserted with id null that SQLite stores as row 12 gets id 12 here.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TUserListenSTCatalogue entity) {
        // A null entity gives a null key; otherwise the possibly null id is returned.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TUserListenSTCatalogue entity) {
        // Expects a non-null entity and returns false while its id is null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
