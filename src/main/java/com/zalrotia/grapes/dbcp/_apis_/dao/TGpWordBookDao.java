/*
 * Maps TGpWordBook objects to rows of gp_word_book for greenDAO. The table has an id primary key
 * and two integer columns, type and unit_type, all declared NOT NULL. AbstractDao writes entities
 * through bindValues and rebuilds them from cursors through readEntity. The Property ordinals, the
 * CREATE TABLE order and the cursor offsets must stay aligned, with statement parameters numbered
 * ordinal plus one.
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
 * DAO for table "gp_word_book".
 */
public class TGpWordBookDao extends AbstractDao<TGpWordBook, Long> {

    public static final String TABLENAME = "gp_word_book";

    /**
     * Properties of entity TGpWordBook.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property id = new Property(0, long.class, "id", true, "id");
        public final static Property type = new Property(1, int.class, "type", false, "type");
        /**
         * The Java name unitType maps to the column unit_type; queries built from this Property
         * use the column name.
         */
        public final static Property unitType = new Property(2, int.class, "unitType", false, "unit_type");
    }


    public TGpWordBookDao(DaoConfig config) {
        super(config);
    }

    public TGpWordBookDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"gp_word_book\" (" + //
                "\"id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"type\" INTEGER NOT NULL ," + // 1: type
                "\"unit_type\" INTEGER NOT NULL );"); // 2: unitType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"gp_word_book\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TGpWordBook entity) {
        // Every column is primitive and bound on each call, so no parameter is left unset.
        // Clearing still resets values from the previous use of the shared statement.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getUnitType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TGpWordBook entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getUnitType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TGpWordBook readEntity(Cursor cursor, int offset) {
        // Columns are read at offset + 0, 1 and 2. getInt suits type and unit_type because
        // bindValues stores them from int getters.
        TGpWordBook entity = new TGpWordBook( //
            cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // type
            cursor.getInt(offset + 2) // unitType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TGpWordBook entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setUnitType(cursor.getInt(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TGpWordBook entity, long rowId) {
        // The returned row id equals the id bound by bindValues, since an INTEGER PRIMARY KEY
        // column is SQLite's rowid; for id 7 the entity keeps 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TGpWordBook entity) {
        // A null entity gives a null key rather than an exception; otherwise the primitive id is
        // boxed.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TGpWordBook entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
