/*
 * Maps rows of the gp_word_relation table to TGpWordRelation objects for greenDAO. The static
 * createTable and dropTable methods manage the schema, bindValues writes an entity's eight fields
 * into an insert or update statement, and readKey and the two readEntity methods rebuild entities
 * from a cursor. The Properties ordinals, the column order in CREATE TABLE, the 1-based bind
 * indices and the cursor offsets all follow one order, so a column added or moved must be changed
 * in every one of these places together. After an insert, updateKeyAfterInsert writes the row id
 * back into the entity.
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
 * DAO for table "gp_word_relation".
*/
public class TGpWordRelationDao extends AbstractDao<TGpWordRelation, Long> {

    public static final String TABLENAME = "gp_word_relation";

    /**
     * Properties of entity TGpWordRelation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the column's position in the table and in a cursor read, and the last
         * argument is the SQL column name; Id is the only property flagged as primary key.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "id");
        public final static Property WordId = new Property(1, long.class, "wordId", false, "word_id");
        public final static Property CategoryId = new Property(2, long.class, "categoryId", false, "category_id");
        public final static Property Sort = new Property(3, int.class, "sort", false, "sort");
        public final static Property TagStrong = new Property(4, int.class, "tagStrong", false, "tag_strong");
        public final static Property TagStar = new Property(5, int.class, "tagStar", false, "tag_star");
        public final static Property TagTriangle = new Property(6, int.class, "tagTriangle", false, "tag_triangle");
        public final static Property TagExtend = new Property(7, int.class, "tagExtend", false, "tag_extend");
    }


    public TGpWordRelationDao(DaoConfig config) {
        super(config);
    }
    
    public TGpWordRelationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The table and its index share this prefix, so with ifNotExists true a repeated call
        // leaves an existing table and index in place instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"gp_word_relation\" (" + //
                "\"id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"word_id\" INTEGER NOT NULL ," + // 1: wordId
                "\"category_id\" INTEGER NOT NULL ," + // 2: categoryId
                "\"sort\" INTEGER NOT NULL ," + // 3: sort
                "\"tag_strong\" INTEGER NOT NULL ," + // 4: tagStrong
                "\"tag_star\" INTEGER NOT NULL ," + // 5: tagStar
                "\"tag_triangle\" INTEGER NOT NULL ," + // 6: tagTriangle
                "\"tag_extend\" INTEGER NOT NULL );"); // 7: tagExtend
        // The composite index is led by category_id, so it serves lookups by category alone or by
        // category and word together, but not by word_id alone.
        db.execSQL("CREATE INDEX " + constraint + "IDX_gp_word_relation_category_id_word_id ON \"gp_word_relation\"" +
                " (\"category_id\" ASC,\"word_id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"gp_word_relation\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TGpWordRelation entity) {
        // Clearing first stops values left from an earlier use of a reused statement from carrying
        // over; bind indices start at 1, so index n holds the property with ordinal n-1.
        stmt.clearBindings();
 
        // The id is bound like every other column, so the row is written with the id held in the
        // entity.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getWordId());
        stmt.bindLong(3, entity.getCategoryId());
        stmt.bindLong(4, entity.getSort());
        stmt.bindLong(5, entity.getTagStrong());
        stmt.bindLong(6, entity.getTagStar());
        stmt.bindLong(7, entity.getTagTriangle());
        stmt.bindLong(8, entity.getTagExtend());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TGpWordRelation entity) {
        // Same bindings as the DatabaseStatement overload, for the Android statement type; the two
        // must stay in step.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getWordId());
        stmt.bindLong(3, entity.getCategoryId());
        stmt.bindLong(4, entity.getSort());
        stmt.bindLong(5, entity.getTagStrong());
        stmt.bindLong(6, entity.getTagStar());
        stmt.bindLong(7, entity.getTagTriangle());
        stmt.bindLong(8, entity.getTagExtend());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, read at the given offset rather than
        // at absolute index 0.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TGpWordRelation readEntity(Cursor cursor, int offset) {
        // The offset lets this read an entity whose columns start partway through a row, such as
        // after another entity's columns in a joined query; with offset 0 the eight values come
        // from indices 0 to 7.
        TGpWordRelation entity = new TGpWordRelation( //
            cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // wordId
            cursor.getLong(offset + 2), // categoryId
            cursor.getInt(offset + 3), // sort
            cursor.getInt(offset + 4), // tagStrong
            cursor.getInt(offset + 5), // tagStar
            cursor.getInt(offset + 6), // tagTriangle
            cursor.getInt(offset + 7) // tagExtend
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TGpWordRelation entity, int offset) {
        // Refreshes an existing object in place, using the same column order as the constructor
        // form above.
        entity.setId(cursor.getLong(offset + 0));
        entity.setWordId(cursor.getLong(offset + 1));
        entity.setCategoryId(cursor.getLong(offset + 2));
        entity.setSort(cursor.getInt(offset + 3));
        entity.setTagStrong(cursor.getInt(offset + 4));
        entity.setTagStar(cursor.getInt(offset + 5));
        entity.setTagTriangle(cursor.getInt(offset + 6));
        entity.setTagExtend(cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TGpWordRelation entity, long rowId) {
        // Copies the SQLite row id into the entity after insert, so the object and its row share
        // the same key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TGpWordRelation entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TGpWordRelation entity) {
        // Throws for every argument, including null.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update statements for entities of this table.
        return true;
    }
    
}
