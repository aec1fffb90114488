/*
 * Maps TGpWordCollocRel objects to gp_word_colloc_rel for greenDAO. The table has four NOT NULL
 * integer columns, with id as primary key, and an index on translation_id is created alongside it.
 * bindValues fills a reused statement from an entity, readEntity builds or refills one from a
 * cursor row starting at offset, and updateKeyAfterInsert copies the row id back. The sort column
 * is exposed under two Property names that refer to one object.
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
 * DAO for table "gp_word_colloc_rel".
 */
public class TGpWordCollocRelDao extends AbstractDao<TGpWordCollocRel, Long> {

    public static final String TABLENAME = "gp_word_colloc_rel";

    /** The same columns under the other names that callers use. */
    public static class PropertyAliases {
        /**
         * Ordinal 3 must stay equal to sort's position in the table, in the cursor reads and at
         * parameter 4 of bindValues.
         */
        public final static Property Sort = new Property(3, int.class, "sort", false, "sort");
    }

    /**
     * Properties of entity TGpWordCollocRel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties extends PropertyAliases {
        public final static Property id = new Property(0, long.class, "id", true, "id");
        public final static Property translationId = new Property(1, long.class, "translationId", false, "translation_id");
        public final static Property collocId = new Property(2, long.class, "collocId", false, "colloc_id");
        /**
         * Properties.sort and PropertyAliases.Sort are the same Property instance. Reading
         * Properties.sort first initializes the superclass, so Sort is already set when it is
         * copied.
         */
        public final static Property sort = Sort;
    }


    public TGpWordCollocRelDao(DaoConfig config) {
        super(config);
    }

    public TGpWordCollocRelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The index uses the same IF NOT EXISTS choice as the table, so a repeat call with
        // ifNotExists true skips both. With false, a second call fails at the CREATE TABLE.
        db.execSQL("CREATE TABLE " + constraint + "\"gp_word_colloc_rel\" (" + //
                "\"id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"translation_id\" INTEGER NOT NULL ," + // 1: translationId
                "\"colloc_id\" INTEGER NOT NULL ," + // 2: collocId
                "\"sort\" INTEGER NOT NULL );"); // 3: sort
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_gp_word_colloc_rel_translation_id" +
                " ON \"gp_word_colloc_rel\"" +
                " (\"translation_id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite removes a table's indexes along with the table, so
        // IDX_gp_word_colloc_rel_translation_id needs no separate drop.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"gp_word_colloc_rel\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TGpWordCollocRel entity) {
        // All four values are primitives and always bound; sort is an int widened to long for
        // binding.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getTranslationId());
        stmt.bindLong(3, entity.getCollocId());
        stmt.bindLong(4, entity.getSort());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TGpWordCollocRel entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getTranslationId());
        stmt.bindLong(3, entity.getCollocId());
        stmt.bindLong(4, entity.getSort());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TGpWordCollocRel readEntity(Cursor cursor, int offset) {
        // translationId and collocId are read with getLong and sort with getInt, matching the long
        // and int types of the entity's constructor.
        TGpWordCollocRel entity = new TGpWordCollocRel( //
            cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // translationId
            cursor.getLong(offset + 2), // collocId
            cursor.getInt(offset + 3) // sort
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TGpWordCollocRel entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setTranslationId(cursor.getLong(offset + 1));
        entity.setCollocId(cursor.getLong(offset + 2));
        entity.setSort(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TGpWordCollocRel entity, long rowId) {
        // id is the INTEGER PRIMARY KEY and thus SQLite's rowid, so the returned row id matches
        // the bound id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TGpWordCollocRel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TGpWordCollocRel entity) {
        // A primitive long id cannot be null, so this method throws UnsupportedOperationException
        // rather than report whether a key is set.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
