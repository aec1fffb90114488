/*
 * Maps TGpWordColloc objects to the gp_word_colloc table for greenDAO. The table has an id primary
 * key and four text columns, colloc_eng, colloc_cn, word_index and relative_words, all NOT NULL.
 * AbstractDao calls bindValues to fill a reused statement from an entity, and readEntity to build
 * or refill an entity from a cursor row beginning at offset. It calls updateKeyAfterInsert to copy
 * the new row id back. Property ordinals, CREATE TABLE order and cursor offsets must match one for
 * one, with statement parameters numbered ordinal plus one.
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
 * DAO for table "gp_word_colloc".
 */
public class TGpWordCollocDao extends AbstractDao<TGpWordColloc, Long> {

    public static final String TABLENAME = "gp_word_colloc";

    /**
     * Properties of entity TGpWordColloc.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property id = new Property(0, long.class, "id", true, "id");
        /**
         * Java names and column names differ only in naming style, so collocEng is stored in
         * colloc_eng. Queries must use these Property objects rather than the Java names.
         */
        public final static Property collocEng = new Property(1, String.class, "collocEng", false, "colloc_eng");
        public final static Property collocCn = new Property(2, String.class, "collocCn", false, "colloc_cn");
        public final static Property wordIndex = new Property(3, String.class, "wordIndex", false, "word_index");
        public final static Property relativeWords = new Property(4, String.class, "relativeWords", false, "relative_words");
    }


    public TGpWordCollocDao(DaoConfig config) {
        super(config);
    }

    public TGpWordCollocDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every text column is NOT NULL, so SQLite refuses an insert that lacks any of the four
        // strings.
        db.execSQL("CREATE TABLE " + constraint + "\"gp_word_colloc\" (" + //
                "\"id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"colloc_eng\" TEXT NOT NULL ," + // 1: collocEng
                "\"colloc_cn\" TEXT NOT NULL ," + // 2: collocCn
                "\"word_index\" TEXT NOT NULL ," + // 3: wordIndex
                "\"relative_words\" TEXT NOT NULL );"); // 4: relativeWords
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"gp_word_colloc\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TGpWordColloc entity) {
        // Each text value is bound directly without a null check, so every getter must return a
        // non-null string; the platform bindString rejects null.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindString(2, entity.getCollocEng());
        stmt.bindString(3, entity.getCollocCn());
        stmt.bindString(4, entity.getWordIndex());
        stmt.bindString(5, entity.getRelativeWords());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TGpWordColloc entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindString(2, entity.getCollocEng());
        stmt.bindString(3, entity.getCollocCn());
        stmt.bindString(4, entity.getWordIndex());
        stmt.bindString(5, entity.getRelativeWords());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TGpWordColloc readEntity(Cursor cursor, int offset) {
        // Strings are read without isNull checks because the schema forbids NULL in these columns.
        // Positions offset + 1 to offset + 4 follow the Property ordinals.
        TGpWordColloc entity = new TGpWordColloc( //
            cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // collocEng
            cursor.getString(offset + 2), // collocCn
            cursor.getString(offset + 3), // wordIndex
            cursor.getString(offset + 4) // relativeWords
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TGpWordColloc entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setCollocEng(cursor.getString(offset + 1));
        entity.setCollocCn(cursor.getString(offset + 2));
        entity.setWordIndex(cursor.getString(offset + 3));
        entity.setRelativeWords(cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TGpWordColloc entity, long rowId) {
        // id is an INTEGER PRIMARY KEY, so SQLite's returned row id is the same value bound at
        // parameter 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TGpWordColloc entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TGpWordColloc entity) {
        // With a primitive id there is no unset key to detect, so every call throws
        // UnsupportedOperationException.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
