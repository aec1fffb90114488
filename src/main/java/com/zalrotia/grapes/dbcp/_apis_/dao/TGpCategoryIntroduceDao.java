/*
 * Maps GpCategoryIntroduce objects to rows of the gp_category_introduce table for greenDAO's
 * AbstractDao. The base class calls bindValues to write an entity into an insert or update
 * statement, and readKey or readEntity to turn a cursor row back into an entity. The column order
 * is fixed in three places that must agree: the Property ordinals, the CREATE TABLE column list
 * and the cursor offsets. Statement parameter numbers are always one higher than the ordinal.
 * category_id is a non-null INTEGER PRIMARY KEY, while range and publisher are nullable text.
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
 * DAO for table "gp_category_introduce".
 */
public class TGpCategoryIntroduceDao extends AbstractDao<GpCategoryIntroduce, Long> {

    public static final String TABLENAME = "gp_category_introduce";

    /**
     * Properties of entity GpCategoryIntroduce.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 carries the primary key flag, and its long type means the key is never null in
         * the entity.
         */
        public final static Property CategoryId = new Property(0, long.class, "categoryId", true, "category_id");
        public final static Property Range = new Property(1, String.class, "range", false, "range");
        public final static Property Publisher = new Property(2, String.class, "publisher", false, "publisher");
    }


    public TGpCategoryIntroduceDao(DaoConfig config) {
        super(config);
    }

    public TGpCategoryIntroduceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS
        // "gp_category_introduce" (...), so calling it on an existing table does nothing instead
        // of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"gp_category_introduce\" (" + //
                "\"category_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: categoryId
                "\"range\" TEXT," + // 1: range
                "\"publisher\" TEXT);"); // 2: publisher
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"gp_category_introduce\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GpCategoryIntroduce entity) {
        // Clearing first matters because the statement is reused. A null range or publisher is
        // simply not bound, so it becomes SQL NULL only because the previous entity's values were
        // cleared.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCategoryId());
 
        String range = entity.getRange();
        if (range != null) {
            stmt.bindString(2, range);
        }
 
        String publisher = entity.getPublisher();
        if (publisher != null) {
            stmt.bindString(3, publisher);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for the platform SQLiteStatement; keep both
     * in step when columns change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GpCategoryIntroduce entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCategoryId());
 
        String range = entity.getRange();
        if (range != null) {
            stmt.bindString(2, range);
        }
 
        String publisher = entity.getPublisher();
        if (publisher != null) {
            stmt.bindString(3, publisher);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GpCategoryIntroduce readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so column i is read at
        // offset + i. The isNull checks turn NULL text columns into null fields.
        GpCategoryIntroduce entity = new GpCategoryIntroduce( //
            cursor.getLong(offset + 0), // categoryId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // range
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // publisher
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GpCategoryIntroduce entity, int offset) {
        entity.setCategoryId(cursor.getLong(offset + 0));
        entity.setRange(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPublisher(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(GpCategoryIntroduce entity, long rowId) {
        // SQLite stores an INTEGER PRIMARY KEY as the rowid. After inserting an entity with
        // categoryId 42 the row id is 42, so writing it back leaves the key as it was bound.
        entity.setCategoryId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GpCategoryIntroduce entity) {
        if(entity != null) {
            return entity.getCategoryId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GpCategoryIntroduce entity) {
        // The long key is never null, so whether an entity already has a key cannot be told from
        // it; this method throws instead of answering.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
