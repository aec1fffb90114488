/*
 * Maps TGpWordPrototype objects to rows of the gp_word_prototype table for greenDAO's AbstractDao.
 * The base class calls bindValues to fill insert and update statements in the column order id,
 * lemma, count. It calls readEntity and readKey to turn cursor rows back into objects. After an
 * insert, updateKeyAfterInsert copies SQLite's row id into the entity, which is how an entity
 * built with a null id gets its key.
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
 * DAO for table "gp_word_prototype".
 */
public class TGpWordPrototypeDao extends AbstractDao<TGpWordPrototype, Long> {

    public static final String TABLENAME = "gp_word_prototype";

    /** The same columns under the other names that callers use. */
    public static class PropertyAliases {
        /**
         * Column index 1; Properties.Lemma refers to this same Property object, so a query through
         * either name hits the lemma column.
         */
        public final static Property lemma = new Property(1, String.class, "lemma", false, "lemma");
    }

    /**
     * Properties of entity TGpWordPrototype.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties extends PropertyAliases {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Lemma = lemma;
        public final static Property Count = new Property(2, long.class, "count", false, "count");
    }


    public TGpWordPrototypeDao(DaoConfig config) {
        super(config);
    }

    public TGpWordPrototypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards both the table and its lemma index, so with ifNotExists true
        // neither statement fails on an existing schema.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite give out ids above any it has used before for this table, so
        // an insert with a null id gets a fresh key.
        db.execSQL("CREATE TABLE " + constraint + "\"gp_word_prototype\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"lemma\" TEXT ," + // 1: lemma
                "\"count\" INTEGER NOT NULL);"); // 2: count
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_gp_word_prototype_lemma ON \"gp_word_prototype\"" +
                " (\"lemma\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"gp_word_prototype\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TGpWordPrototype entity) {
        // Clearing first means a null id or lemma, which is left unbound, is written as SQL NULL
        // rather than keeping a value from the previous entity bound to this reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String lemma = entity.getLemma();
        if (lemma != null) {
            stmt.bindString(2, lemma);
        }
        // count is a primitive and is always bound, matching the NOT NULL column.
        stmt.bindLong(3, entity.getCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TGpWordPrototype entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String lemma = entity.getLemma();
        if (lemma != null) {
            stmt.bindString(2, lemma);
        }
        stmt.bindLong(3, entity.getCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TGpWordPrototype readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 to offset+2; for offset 3 that is columns 3, 4 and 5. Only id and
        // lemma are null-checked, since count is NOT NULL.
        TGpWordPrototype entity = new TGpWordPrototype( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // lemma
            cursor.getLong(offset + 2) // count
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TGpWordPrototype entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLemma(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCount(cursor.getLong(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(TGpWordPrototype entity, long rowId) {
        // rowId is the SQLite row id of the new row, and for an INTEGER PRIMARY KEY table it
        // equals the id column; an insert that got row 42 leaves getId() at 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TGpWordPrototype entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TGpWordPrototype entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
