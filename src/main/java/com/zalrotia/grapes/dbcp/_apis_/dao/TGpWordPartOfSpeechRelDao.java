/*
 * Maps TGpWordPartOfSpeechRel to gp_word_part_of_speech_rel for greenDAO's AbstractDao and lists a
 * word's rows by word_id. When built with a DaoSession it keeps that session and attaches it to
 * entities passed through attachEntity. That attachment is what lets getOptWord load the linked
 * word lazily. The key is a primitive long that callers set, never one the database picks.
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
 * DAO for table "gp_word_part_of_speech_rel".
 */
public class TGpWordPartOfSpeechRelDao extends AbstractDao<TGpWordPartOfSpeechRel, Long> {

    public static final String TABLENAME = "gp_word_part_of_speech_rel";

    /**
     * Properties of entity TGpWordPartOfSpeechRel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "id");
        public final static Property WordId = new Property(1, long.class, "wordId", false, "word_id");
        public final static Property OptWordId = new Property(2, long.class, "optWordId", false, "opt_word_id");
        /**
         * Property names and column names differ here: sortOrder is stored in group_id and grade
         * in sort. Raw SQL must use the column names shown here.
         */
        public final static Property SortOrder = new Property(3, int.class, "sortOrder", false, "group_id");
        public final static Property Grade = new Property(4, int.class, "grade", false, "sort");
    }

    /**
     * Null when the config-only constructor is used. Attached entities then get no session, and
     * getOptWord returns only what setOptWord stored.
     */
    private DaoSession daoSession;


    public TGpWordPartOfSpeechRelDao(DaoConfig config) {
        super(config);
    }

    public TGpWordPartOfSpeechRelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No AUTOINCREMENT and a NOT NULL id, so each insert needs a distinct id from the entity.
        // The word_id index backs the per-word query below.
        db.execSQL("CREATE TABLE " + constraint + "\"gp_word_part_of_speech_rel\" (" + //
                "\"id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"word_id\" INTEGER NOT NULL ," + // 1: wordId
                "\"opt_word_id\" INTEGER NOT NULL ," + // 2: optWordId
                "\"group_id\" INTEGER NOT NULL ," + // 3: sortOrder
                "\"sort\" INTEGER NOT NULL);"); // 4: grade
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_gp_word_part_of_speech_rel_word_id ON \"gp_word_part_of_speech_rel\"" +
                " (\"word_id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"gp_word_part_of_speech_rel\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TGpWordPartOfSpeechRel entity) {
        stmt.clearBindings();
        // All five values are primitives, so every index is bound and none is left NULL. Indexes 4
        // and 5 carry sortOrder and grade into group_id and sort.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getWordId());
        stmt.bindLong(3, entity.getOptWordId());
        stmt.bindLong(4, entity.getSortOrder());
        stmt.bindLong(5, entity.getGrade());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TGpWordPartOfSpeechRel entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getWordId());
        stmt.bindLong(3, entity.getOptWordId());
        stmt.bindLong(4, entity.getSortOrder());
        stmt.bindLong(5, entity.getGrade());
    }

    @Override
    protected final void attachEntity(TGpWordPartOfSpeechRel entity) {
        // Gives the entity this DAO's session so that its getOptWord can load the linked word
        // later.
        super.attachEntity(entity);
        entity.attachDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Read without a null check since id is NOT NULL. offset is where this entity's columns
        // begin in the cursor.
        return cursor.getLong(offset + 0);
    }

    @Override
    public TGpWordPartOfSpeechRel readEntity(Cursor cursor, int offset) {
        TGpWordPartOfSpeechRel entity = new TGpWordPartOfSpeechRel( //
            cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // wordId
            cursor.getLong(offset + 2), // optWordId
            cursor.getInt(offset + 3), // sortOrder
            cursor.getInt(offset + 4) // grade
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TGpWordPartOfSpeechRel entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setWordId(cursor.getLong(offset + 1));
        entity.setOptWordId(cursor.getLong(offset + 2));
        entity.setSortOrder(cursor.getInt(offset + 3));
        entity.setGrade(cursor.getInt(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(TGpWordPartOfSpeechRel entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TGpWordPartOfSpeechRel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TGpWordPartOfSpeechRel entity) {
        // Throws for every entity because a primitive id is never absent. greenDAO's save asks
        // hasKey, so it throws with this DAO too.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Relations of the given word, ordered by sort. */
    public List<TGpWordPartOfSpeechRel> _queryTGpWord_PartOfSpeechRels(long wordId) {
        // Builds a fresh query on every call. It matches rows by word_id and orders by the raw
        // sort column, which holds grade, not sortOrder; T is the alias QueryBuilder gives this
        // table. For rows of word 7 with sort 3, 1 and 2, the list comes back in the order 1, 2,
        // 3. With no rows the list is empty.
        QueryBuilder<TGpWordPartOfSpeechRel> queryBuilder = queryBuilder();
        queryBuilder.where(Properties.WordId.eq(wordId));
        queryBuilder.orderRaw("T.'sort' ASC");
        Query<TGpWordPartOfSpeechRel> query = queryBuilder.build();
        return query.list();
    }

}
