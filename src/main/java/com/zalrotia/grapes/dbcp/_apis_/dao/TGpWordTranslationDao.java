/*
 * Maps rows of gp_word_translation to TGpWordTranslation entities for greenDAO's AbstractDao.
 * Static methods create and drop the table and its index, bindValues writes an entity into a
 * statement, readKey and readEntity read one from a cursor, and findByWordId lists the
 * translations of one word. Properties extends PropertyAliases, so the id, word_id, content,
 * group_id and has_colloc columns are each reachable under two names bound to the same Property
 * object. The type column has only one name.
 */
package com.zalrotia.grapes.dbcp._apis_.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "gp_word_translation".
*/
public class TGpWordTranslationDao extends AbstractDao<TGpWordTranslation, Long> {

    public static final String TABLENAME = "gp_word_translation";

    /** The same columns under the other names that callers use. */
    public static class PropertyAliases {
        /**
         * Ordinals 0 to 3 and 5 follow createTable's column order; ordinal 4, type, is declared
         * only in Properties.
         */
        public final static Property id = new Property(0, long.class, "id", true, "id");
        public final static Property WordId = new Property(1, long.class, "wordId", false, "word_id");
        public final static Property content = new Property(2, String.class, "content", false, "content");
        public final static Property groupId = new Property(3, int.class, "groupId", false, "group_id");
        public final static Property hasColloc = new Property(5, int.class, "hasColloc", false, "has_colloc");
    }

    /**
     * Properties of entity TGpWordTranslation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties extends PropertyAliases {
        /**
         * Reusing the alias objects instead of creating new Property instances makes idProperty
         * and id the same object, so a condition built from either name renders the same column.
         */
        public final static Property idProperty = id;
        public final static Property wordIdProperty = WordId;
        public final static Property contentProperty = content;
        public final static Property groupIdProperty = groupId;
        public final static Property typeProperty = new Property(4, int.class, "type", false, "type");
        public final static Property hasCollocProperty = hasColloc;
    }

    /**
     * Built on the first findByWordId call and reused afterwards; creation is guarded by
     * synchronizing on this DAO.
     */
    private Query<TGpWordTranslation> wordIdQuery;

    public TGpWordTranslationDao(DaoConfig config) {
        super(config);
    }
    
    public TGpWordTranslationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Unlike the relation table, id has no AUTOINCREMENT, and bindValues always binds the
        // entity's own id.
        db.execSQL("CREATE TABLE " + constraint + "\"gp_word_translation\" (" +
                "\"id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"word_id\" INTEGER NOT NULL ," + // 1: wordId
                "\"content\" TEXT NOT NULL ," + // 2: content
                "\"group_id\" INTEGER NOT NULL ," + // 3: groupId
                "\"type\" INTEGER NOT NULL ," + // 4: type
                "\"has_colloc\" INTEGER NOT NULL );"); // 5: hasColloc
        // word_id leads this index, so the filter in findByWordId can use it.
        db.execSQL("CREATE INDEX " + constraint + "IDX_gp_word_translation_word_id_has_colloc " +
                "ON \"gp_word_translation\"" +
                " (\"word_id\" ASC,\"has_colloc\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"gp_word_translation\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TGpWordTranslation entity) {
        stmt.clearBindings();
        // Slots follow createTable's column order. content is bound with bindString without a null
        // check and its column is NOT NULL, so an entity must carry content before it is written.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getWordId());
        stmt.bindString(3, entity.getContent());
        stmt.bindLong(4, entity.getGroupId());
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getHasColloc());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TGpWordTranslation entity) {
        // Must keep the same slot order as the DatabaseStatement overload, since AbstractDao uses
        // whichever matches the statement type.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getWordId());
        stmt.bindString(3, entity.getContent());
        stmt.bindLong(4, entity.getGroupId());
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getHasColloc());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column after offset, which lets this reader work inside a wider
        // joined row.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TGpWordTranslation readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order; the int columns are read with getInt.
        TGpWordTranslation entity = new TGpWordTranslation(
            cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // wordId
            cursor.getString(offset + 2), // content
            cursor.getInt(offset + 3), // groupId
            cursor.getInt(offset + 4), // type
            cursor.getInt(offset + 5) // hasColloc
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TGpWordTranslation entity, int offset) {
        // Refreshes an existing entity in place from the same column positions the constructor
        // path uses.
        entity.setId(cursor.getLong(offset + 0));
        entity.setWordId(cursor.getLong(offset + 1));
        entity.setContent(cursor.getString(offset + 2));
        entity.setGroupId(cursor.getInt(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
        entity.setHasColloc(cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TGpWordTranslation entity, long rowId) {
        // Copies the row id SQLite assigned into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TGpWordTranslation entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(TGpWordTranslation entity) {
        // The key is a primitive long and can never be null, so its presence cannot be checked.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Returns the translations of the given word id. */
    public List<TGpWordTranslation> findByWordId(long wordId) {
        // The lock keeps two threads from both building and assigning wordIdQuery; eq(null)
        // reserves parameter 0 for setParameter.
        synchronized (this) {
            if (wordIdQuery == null) {
                QueryBuilder<TGpWordTranslation> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.wordIdProperty.eq(null));
                // No ordering is added, so rows come back in whatever order SQLite returns them.
                wordIdQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own copy, so binding parameter 0 here cannot
        // change another thread's call. Example: findByWordId(7) lists every translation with
        // word_id 7, or an empty list if there are none.
        Query<TGpWordTranslation> query = wordIdQuery.forCurrentThread();
        query.setParameter(0, wordId);
        return query.list();
    }

}
