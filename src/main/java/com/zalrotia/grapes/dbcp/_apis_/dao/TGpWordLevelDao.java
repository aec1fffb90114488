/*
 * Maps TGpWordLevel entities to the gp_word_level table through greenDAO's AbstractDao.
 * createTable builds the table with an autoincrement id and an index on category_id followed by
 * word_id. bindValues fills parameters 1 to 4 in Property order, readKey and the readEntity
 * methods read cursor offsets 0 to 3, and updateKeyAfterInsert copies the generated id into the
 * entity. Property ordinals, column order and binding positions must stay aligned, because each is
 * addressed only by number.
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
 * DAO for table "gp_word_level".
 */
public class TGpWordLevelDao extends AbstractDao<TGpWordLevel, Long> {

    public static final String TABLENAME = "gp_word_level";

    /** The same columns under the other names that callers use. */
    public static class PropertyAliases {
        /**
         * The aliases start at ordinal 1 because the id property, ordinal 0, is declared only in
         * Properties.
         */
        public final static Property wordId = new Property(1, long.class, "wordId", false, "word_id");
        public final static Property categoryId = new Property(2, long.class, "categoryId", false, "category_id");
        public final static Property sort = new Property(3, int.class, "sort", false, "sort");
    }

    /**
     * Properties of entity TGpWordLevel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties extends PropertyAliases {
        /**
         * WordId, CategoryId and Sort are the same instances as the lowercase aliases, so queries
         * built with either name refer to identical columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property WordId = wordId;
        public final static Property CategoryId = categoryId;
        public final static Property Sort = sort;
    }


    public TGpWordLevelDao(DaoConfig config) {
        super(config);
    }

    public TGpWordLevelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The composite index leads with category_id, so it serves lookups by category alone or by
        // category and word together, but not by word alone.
        db.execSQL("CREATE TABLE " + constraint + "\"gp_word_level\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"word_id\" INTEGER NOT NULL ," + // 1: wordId
                "\"category_id\" INTEGER NOT NULL ," + // 2: categoryId
                "\"sort\" INTEGER NOT NULL);"); // 3: sort
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_gp_word_level_category_id_word_id ON \"gp_word_level\"" +
                " (\"category_id\" ASC,\"word_id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"gp_word_level\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TGpWordLevel entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 unbound after clearBindings, so AUTOINCREMENT assigns the
        // next id. An id that is already set is inserted as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getWordId());
        stmt.bindLong(3, entity.getCategoryId());
        stmt.bindLong(4, entity.getSort());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TGpWordLevel entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getWordId());
        stmt.bindLong(3, entity.getCategoryId());
        stmt.bindLong(4, entity.getSort());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the id column is NULL, matching the boxed key type.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TGpWordLevel readEntity(Cursor cursor, int offset) {
        TGpWordLevel entity = new TGpWordLevel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // wordId
            cursor.getLong(offset + 2), // categoryId
            cursor.getInt(offset + 3) // sort
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TGpWordLevel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWordId(cursor.getLong(offset + 1));
        entity.setCategoryId(cursor.getLong(offset + 2));
        entity.setSort(cursor.getInt(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(TGpWordLevel entity, long rowId) {
        // Gives a newly inserted entity its generated key. For example, the third row inserted
        // into a fresh table gets id 3.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TGpWordLevel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TGpWordLevel entity) {
        // This key is boxed, unlike the word DAOs, so an entity counts as keyed only once its id
        // is non-null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
