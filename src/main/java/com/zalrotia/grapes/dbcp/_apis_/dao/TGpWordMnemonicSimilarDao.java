/*
 * Maps TGpWordMnemonicSimilar to the gp_word_mnemonic_similar table for greenDAO's AbstractDao.
 * The key is a primitive long, so the id is always bound and the database never picks it; callers
 * must set a distinct id before inserting. Only the content column may be NULL.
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
 * DAO for table "gp_word_mnemonic_similar".
 */
public class TGpWordMnemonicSimilarDao extends AbstractDao<TGpWordMnemonicSimilar, Long> {

    public static final String TABLENAME = "gp_word_mnemonic_similar";

    /**
     * Properties of entity TGpWordMnemonicSimilar.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "id");
        public final static Property Content = new Property(1, String.class, "content", false, "content");
    }


    public TGpWordMnemonicSimilarDao(DaoConfig config) {
        super(config);
    }

    public TGpWordMnemonicSimilarDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With no AUTOINCREMENT and no nullable key, the id comes from the entity. Two entities
        // whose id was never set both try id 0, and a plain insert of the second fails on the
        // primary key.
        db.execSQL("CREATE TABLE " + constraint + "\"gp_word_mnemonic_similar\" (" + //
                "\"id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"content\" TEXT);"); // 1: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"gp_word_mnemonic_similar\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TGpWordMnemonicSimilar entity) {
        stmt.clearBindings();
        // Bound unconditionally because the primitive id cannot be null, so a default 0 is written
        // as id 0.
        stmt.bindLong(1, entity.getId());

        String content = entity.getContent();
        // A null content stays unbound after clearBindings and is stored as NULL, which readEntity
        // turns back into null.
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TGpWordMnemonicSimilar entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check is needed because the id column is NOT NULL.
        return cursor.getLong(offset + 0);
    }

    @Override
    public TGpWordMnemonicSimilar readEntity(Cursor cursor, int offset) {
        TGpWordMnemonicSimilar entity = new TGpWordMnemonicSimilar( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // content
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TGpWordMnemonicSimilar entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    @Override
    protected final Long updateKeyAfterInsert(TGpWordMnemonicSimilar entity, long rowId) {
        // For a primitive key the id bound at insert becomes the row id, so this normally rewrites
        // the same value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TGpWordMnemonicSimilar entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TGpWordMnemonicSimilar entity) {
        // Throws for every entity, since a primitive id has no absent state to test. save calls
        // hasKey, so save on this DAO throws as well.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
