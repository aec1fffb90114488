/*
 * Maps TGpWordBriefSense objects to gp_word_brief_sense, a two-column table keyed by word_id with
 * one nullable brief_sense text column. bindValues writes an entity into a reused insert or update
 * statement. readKey and readEntity read it back from a cursor row starting at a given offset, and
 * updateKeyAfterInsert stores the inserted row id into the entity. Property ordinals 0 and 1 match
 * the table's column order and the cursor offsets.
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
 * DAO for table "gp_word_brief_sense".
 */
public class TGpWordBriefSenseDao extends AbstractDao<TGpWordBriefSense, Long> {

    public static final String TABLENAME = "gp_word_brief_sense";

    /**
     * Properties of entity TGpWordBriefSense.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 carries the primary key flag, and its property name string is word_id, the
         * same as the column name.
         */
        public final static Property wordId = new Property(0, long.class, "word_id", true, "word_id");
        public final static Property briefSense = new Property(1, String.class, "briefSense", false, "brief_sense");
    }


    public TGpWordBriefSenseDao(DaoConfig config) {
        super(config);
    }

    public TGpWordBriefSenseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // word_id is an INTEGER PRIMARY KEY, so it doubles as the SQLite rowid that
        // updateKeyAfterInsert receives.
        db.execSQL("CREATE TABLE " + constraint + "\"gp_word_brief_sense\" (" + //
                "\"word_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: word_id
                "\"brief_sense\" TEXT);"); // 1: briefSense
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"gp_word_brief_sense\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TGpWordBriefSense entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getWordId());
 
        // A null brief sense is left unbound, which after clearBindings stores SQL NULL in the
        // nullable brief_sense column.
        String briefSense = entity.getBriefSense();
        if (briefSense != null) {
            stmt.bindString(2, briefSense);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TGpWordBriefSense entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getWordId());
 
        String briefSense = entity.getBriefSense();
        if (briefSense != null) {
            stmt.bindString(2, briefSense);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of this entity's block in the cursor row, at offset +
        // 0.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TGpWordBriefSense readEntity(Cursor cursor, int offset) {
        TGpWordBriefSense entity = new TGpWordBriefSense( //
            cursor.getLong(offset + 0), // word_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // briefSense
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TGpWordBriefSense entity, int offset) {
        // Refills an existing entity from the same column positions as the constructor-based
        // readEntity, so both overloads must change together.
        entity.setWordId(cursor.getLong(offset + 0));
        entity.setBriefSense(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TGpWordBriefSense entity, long rowId) {
        entity.setWordId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TGpWordBriefSense entity) {
        if(entity != null) {
            return entity.getWordId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TGpWordBriefSense entity) {
        // A primitive long key has no null state to test, so the method throws
        // UnsupportedOperationException on every call.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
