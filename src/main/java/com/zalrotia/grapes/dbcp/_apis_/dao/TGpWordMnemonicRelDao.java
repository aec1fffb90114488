/*
 * Maps TGpWordMnemonicRel objects to and from the gp_word_mnemonic_rel table through greenDAO's
 * AbstractDao, which calls these methods while inserting, loading and updating. Each column has
 * one fixed position that four places share: the schema, the Property ordinals, the bind indexes
 * (ordinal plus one) and the cursor offsets. Adding or reordering a column means changing all four
 * together. The id is nullable and the database assigns it on insert, after which
 * updateKeyAfterInsert copies it into the entity.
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
 * DAO for table "gp_word_mnemonic_rel".
 */
public class TGpWordMnemonicRelDao extends AbstractDao<TGpWordMnemonicRel, Long> {

    public static final String TABLENAME = "gp_word_mnemonic_rel";

    /** The same columns under the other names that callers use. */
    public static class PropertyAliases {
        /**
         * Ordinal 1 and column word_id. Properties.WordId refers to this same object, so either
         * name builds the same condition.
         */
        public final static Property wordId = new Property(1, long.class, "wordId", false, "word_id");
        public final static Property mnemonicId = new Property(2, long.class, "mnemonicId", false, "mnemonic_id");
    }

    /**
     * Properties of entity TGpWordMnemonicRel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties extends PropertyAliases {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property WordId = wordId;
        public final static Property MnemonicId = mnemonicId;
        public final static Property Type = new Property(3, int.class, "type", false, "type");
    }


    public TGpWordMnemonicRelDao(DaoConfig config) {
        super(config);
    }

    public TGpWordMnemonicRelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT lets SQLite pick the id when the insert binds NULL, and it does not hand
        // out the ids of deleted rows again.
        db.execSQL("CREATE TABLE " + constraint + "\"gp_word_mnemonic_rel\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"word_id\" INTEGER NOT NULL ," + // 1: wordId
                "\"mnemonic_id\" INTEGER NOT NULL ," + // 2: mnemonicId
                "\"type\" INTEGER NOT NULL);"); // 3: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"gp_word_mnemonic_rel\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TGpWordMnemonicRel entity) {
        // The statement is reused across inserts, so old values are cleared first. Any index left
        // unbound, such as a null id here, then goes in as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getWordId());
        stmt.bindLong(3, entity.getMnemonicId());
        stmt.bindLong(4, entity.getType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TGpWordMnemonicRel entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getWordId());
        stmt.bindLong(3, entity.getMnemonicId());
        stmt.bindLong(4, entity.getType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which is not zero when its
        // columns follow another table's in a joined query. A NULL id reads back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TGpWordMnemonicRel readEntity(Cursor cursor, int offset) {
        TGpWordMnemonicRel entity = new TGpWordMnemonicRel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // wordId
            cursor.getLong(offset + 2), // mnemonicId
            cursor.getInt(offset + 3) // type
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TGpWordMnemonicRel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWordId(cursor.getLong(offset + 1));
        entity.setMnemonicId(cursor.getLong(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(TGpWordMnemonicRel entity, long rowId) {
        // rowId is SQLite's row id for the new row, which equals the INTEGER PRIMARY KEY id, so
        // from here on the entity and its stored row share the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TGpWordMnemonicRel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TGpWordMnemonicRel entity) {
        // greenDAO's save uses this to choose between an update by key and an insert. An entity
        // built with the no-arg constructor has no key and is inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
