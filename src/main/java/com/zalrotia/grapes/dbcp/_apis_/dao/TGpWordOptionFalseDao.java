/*
 * Maps TGpWordOptionFalse to gp_word_option_false for greenDAO's AbstractDao, grouping rows under
 * a word through the indexed word_id column. The id is nullable: left unbound it becomes NULL on
 * insert, SQLite assigns a value, and updateKeyAfterInsert stores it in the entity. The schema,
 * the Property ordinals, the bind indexes (one higher) and the cursor offsets share one column
 * order, so they must change together.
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
 * DAO for table "gp_word_option_false".
 */
public class TGpWordOptionFalseDao extends AbstractDao<TGpWordOptionFalse, Long> {

    public static final String TABLENAME = "gp_word_option_false";

    /** The same columns under the other names that callers use. */
    public static class PropertyAliases {
        /**
         * Ordinal 1, column word_id. Properties.WordId is this same instance, so lookups by word
         * can use either name.
         */
        public final static Property wordId = new Property(1, long.class, "wordId", false, "word_id");
    }

    /**
     * Properties of entity TGpWordOptionFalse.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties extends PropertyAliases {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property WordId = wordId;
        public final static Property Content = new Property(2, String.class, "content", false, "content");
    }


    public TGpWordOptionFalseDao(DaoConfig config) {
        super(config);
    }

    public TGpWordOptionFalseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // content has no NOT NULL, so a row may store no text, while word_id must always be
        // present.
        db.execSQL("CREATE TABLE " + constraint + "\"gp_word_option_false\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"word_id\" INTEGER NOT NULL ," + // 1: wordId
                "\"content\" TEXT);"); // 2: content
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_gp_word_option_false_word_id ON \"gp_word_option_false\"" +
                " (\"word_id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"gp_word_option_false\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TGpWordOptionFalse entity) {
        // Clearing first matters because the statement is reused. Without it, a null id or content
        // would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getWordId());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TGpWordOptionFalse entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getWordId());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TGpWordOptionFalse readEntity(Cursor cursor, int offset) {
        TGpWordOptionFalse entity = new TGpWordOptionFalse( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // wordId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // content
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TGpWordOptionFalse entity, int offset) {
        // Refills an existing entity from the cursor, as refresh does, reading the same offsets as
        // the constructor variant.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWordId(cursor.getLong(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(TGpWordOptionFalse entity, long rowId) {
        // Writes the SQLite-assigned row id back. For example, the first insert into a fresh table
        // gives rowId 1, so getId() then returns 1 and later updates target that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TGpWordOptionFalse entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TGpWordOptionFalse entity) {
        // A null id means the entity was never inserted, so greenDAO's save inserts it instead of
        // updating.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
