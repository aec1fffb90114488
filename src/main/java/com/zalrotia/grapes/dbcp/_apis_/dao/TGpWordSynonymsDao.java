/*
 * Maps rows of gp_word_synonyms, which hold an id and a translation text, to Synonyms objects for
 * greenDAO. createTable and dropTable manage the table, bindValues writes an entity into an insert
 * or update statement, and readKey and the readEntity methods rebuild entities from a cursor
 * starting at a given offset. The entity's text property is stored in the translation column, and
 * the Properties ordinals, bind indices and cursor offsets all follow the same two-column order.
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
 * DAO for table "gp_word_synonyms".
*/
public class TGpWordSynonymsDao extends AbstractDao<Synonyms, Long> {

    public static final String TABLENAME = "gp_word_synonyms";

    /**
     * Properties of entity Synonyms.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "id");
        /**
         * A String property stored in the translation column, the table's only text column.
         */
        public final static Property Translation = new Property(1, String.class, "translation", false, "translation");
    }


    public TGpWordSynonymsDao(DaoConfig config) {
        super(config);
    }
    
    public TGpWordSynonymsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // translation is declared NOT NULL, and no index is created besides the primary key.
        db.execSQL("CREATE TABLE " + constraint + "\"gp_word_synonyms\" (" + //
                "\"id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"translation\" TEXT NOT NULL );"); // 1: translation
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"gp_word_synonyms\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Synonyms entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
        // The entity's text is bound at index 2, which is the translation column.
        stmt.bindString(2, entity.getText());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Synonyms entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
        // Same two bindings as the DatabaseStatement overload; the two must stay in step.
        stmt.bindString(2, entity.getText());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Synonyms readEntity(Cursor cursor, int offset) {
        // Reads the id at offset and the translation at offset+1; with offset 0 these are columns
        // 0 and 1.
        Synonyms entity = new Synonyms( //
            cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1) // translation
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Synonyms entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        // setText receives the translation column, the counterpart of getText in bindValues.
        entity.setText(cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Synonyms entity, long rowId) {
        // Writes the row id that SQLite assigned back into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Synonyms entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Synonyms entity) {
        // Throws for every argument, including null.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update statements for entities of this table.
        return true;
    }
    
}
