/*
 * Maps rows of the gp_word_synonyms_rel table to WordSynonymsRel entities for greenDAO's
 * AbstractDao. The static createTable and dropTable methods manage the schema, the bindValues
 * overloads write an entity into a statement, and readKey and readEntity read one back from a
 * cursor at a column offset. findByWordId builds one shared query once and runs a per-thread copy
 * of it on each call. The deep-load methods join each row to its gp_word and gp_word_synonyms rows
 * through the DaoSession. Only the two-argument constructor stores that session, so the deep
 * methods need it.
 */
package com.zalrotia.grapes.dbcp._apis_.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "gp_word_synonyms_rel".
*/
public class TGpWordSynonymsRelDao extends AbstractDao<WordSynonymsRel, Long> {

    /**
     * createTable, dropTable and the deep SELECT spell this name out literally rather than using
     * the constant, so a rename must touch each of them.
     */
    public static final String TABLENAME = "gp_word_synonyms_rel";

    /**
     * Properties of entity WordSynonymsRel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 match createTable's column order and the cursor offsets in readEntity;
         * the last argument is the SQL column name a QueryBuilder condition renders.
         */
        public final static Property idProperty = new Property(0, long.class, "id", true, "id");
        public final static Property wordIdProperty = new Property(1, long.class, "wordId", false, "word_id");
        public final static Property optWordIdProperty = new Property(2, long.class, "optWordId", false, "opt_word_id");
        public final static Property synonymsIdProperty = new Property(3, long.class, "synonymsId", false, "synonyms_id");
        public final static Property groupIdProperty = new Property(4, int.class, "groupId", false, "group_id");
        public final static Property sortProperty = new Property(5, int.class, "sort", false, "sort");
    }

    /**
     * Set only by the two-argument constructor; attachEntity, getSelectDeep and loadCurrentDeep
     * all dereference it to reach the session and its word and synonyms DAOs.
     */
    private DaoSession daoSession;

    private Query<WordSynonymsRel> wordIdQuery;

    public TGpWordSynonymsRelDao(DaoConfig config) {
        super(config);
    }
    
    public TGpWordSynonymsRelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, both the table and the index get IF NOT EXISTS, so rerunning
        // createTable on an existing schema does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"gp_word_synonyms_rel\" (" +
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"word_id\" INTEGER NOT NULL ," + // 1: wordId
                "\"opt_word_id\" INTEGER NOT NULL ," + // 2: optWordId
                "\"synonyms_id\" INTEGER NOT NULL ," + // 3: synonymsId
                "\"group_id\" INTEGER NOT NULL ," + // 4: groupId
                "\"sort\" INTEGER NOT NULL );"); // 5: sort
        // word_id leads this composite index, so the word_id filter in findByWordId can use it.
        db.execSQL("CREATE INDEX " + constraint + "IDX_gp_word_synonyms_rel_word_id_opt_word_id " +
                "ON \"gp_word_synonyms_rel\"" +
                " (\"word_id\" ASC,\"opt_word_id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"gp_word_synonyms_rel\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WordSynonymsRel entity) {
        // Slots follow createTable's column order: 1 id, 2 word_id, 3 opt_word_id, 4 synonyms_id,
        // 5 group_id, 6 sort. So getWordSenseId fills word_id, getSortOrder fills group_id and
        // getGrade fills sort.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getWordSenseId());
        stmt.bindLong(3, entity.getOptWordId());
        stmt.bindLong(4, entity.getSynonymsId());
        stmt.bindLong(5, entity.getSortOrder());
        stmt.bindLong(6, entity.getGrade());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WordSynonymsRel entity) {
        // AbstractDao declares both overloads and uses the one matching the statement type, so the
        // slot order must stay identical to the overload above.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getWordSenseId());
        stmt.bindLong(3, entity.getOptWordId());
        stmt.bindLong(4, entity.getSynonymsId());
        stmt.bindLong(5, entity.getSortOrder());
        stmt.bindLong(6, entity.getGrade());
    }

    @Override
    protected final void attachEntity(WordSynonymsRel entity) {
        // Runs the base attach first, then hands the entity the stored session, which is null if
        // the one-argument constructor built this DAO.
        super.attachEntity(entity);
        entity.attachDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column after offset; the offset lets the same reader work inside a
        // joined row where this table's columns need not start at 0.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WordSynonymsRel readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order; columns 4 and 5 are read with getInt to
        // match their int properties.
        WordSynonymsRel entity = new WordSynonymsRel(
            cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // wordId
            cursor.getLong(offset + 2), // optWordId
            cursor.getLong(offset + 3), // synonymsId
            cursor.getInt(offset + 4), // groupId
            cursor.getInt(offset + 5) // sort
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WordSynonymsRel entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        // Mirrors the bindValues slots: column 1 goes to setWordSenseId, column 4 (group_id) to
        // setSortOrder and column 5 (sort) to setGrade.
        entity.setWordSenseId(cursor.getLong(offset + 1));
        entity.setOptWordId(cursor.getLong(offset + 2));
        entity.setSynonymsId(cursor.getLong(offset + 3));
        entity.setSortOrder(cursor.getInt(offset + 4));
        entity.setGrade(cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(WordSynonymsRel entity, long rowId) {
        // The row id SQLite assigned is written back into the entity and returned as its key, so
        // entity and row agree after an insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WordSynonymsRel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(WordSynonymsRel entity) {
        // The key is a primitive long and can never be null, so its presence cannot be checked.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Returns the relations of the given word id, ordered by sort. */
    public List<WordSynonymsRel> findByWordId(long wordId) {
        // Building under the lock keeps two threads from each creating and assigning wordIdQuery;
        // eq(null) only reserves parameter 0, which setParameter fills below.
        synchronized (this) {
            if (wordIdQuery == null) {
                QueryBuilder<WordSynonymsRel> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.wordIdProperty.eq(null));
                // orderRaw inserts the text into ORDER BY unchanged; T is the query builder's
                // alias for this table.
                queryBuilder.orderRaw("T.'sort' ASC");
                wordIdQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own copy, so setting parameter 0 cannot change a
        // call running on another thread. Example: findByWordId(42) lists the rows with word_id 42
        // ascending by sort, and an id with no rows gives an empty list.
        Query<WordSynonymsRel> query = wordIdQuery.forCurrentThread();
        query.setParameter(0, wordId);
        return query.list();
    }

    /**
     * Cached text of the joined SELECT; every build yields the same string, so a repeated build
     * only costs time.
     */
    private String selectDeep;

    protected String getSelectDeep() {
        if (selectDeep == null) {
            // Column order is this table (alias T), then every word column (T0), then every
            // synonyms column (T1); loadCurrentDeep reads them back by offset in exactly this
            // order.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getWordDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getWordSynonymsDao().getAllColumns());
            builder.append(" FROM gp_word_synonyms_rel T");
            // LEFT JOINs keep a relation row even when opt_word_id or synonyms_id matches nothing;
            // the joined columns then come back NULL.
            builder.append(" LEFT JOIN gp_word T0 ON T.\"opt_word_id\"=T0.\"id\"");
            builder.append(" LEFT JOIN gp_word_synonyms T1 ON T.\"synonyms_id\"=T1.\"id\"");
            // The trailing space lets loadDeep and queryDeep append their WHERE text directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected WordSynonymsRel loadCurrentDeep(Cursor cursor, boolean lock) {
        WordSynonymsRel entity = loadCurrent(cursor, 0, lock);
        // Example: this table has 6 columns, so the word columns start at offset 6. If the word
        // DAO has n columns, the synonyms columns start at 6 + n.
        int offset = getAllColumns().length;

        TGpWord optWord = loadCurrentOther(daoSession.getWordDao(), cursor, offset);
        // Only a non-null result is set, so a joined row that yields nothing leaves the relation
        // unset.
        if (optWord != null) {
            entity.setOptWord(optWord);
        }
        // The offset must advance whether or not optWord was found, because the word columns are
        // present in every joined row.
        offset += daoSession.getWordDao().getAllColumns().length;

        Synonyms synonyms = loadCurrentOther(daoSession.getWordSynonymsDao(), cursor, offset);
        if (synonyms != null) {
            entity.setSynonyms(synonyms);
        }

        return entity;    
    }

    public WordSynonymsRel loadDeep(Long key) {
        // This WHERE binds a single key string, so the table must have exactly one primary-key
        // column, which assertSinglePk checks.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            // No row gives null, and a second row for the key throws with the row count. Otherwise
            // the single row is loaded with the identity scope locked.
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closing in finally releases the cursor on the null return, the throw and the normal
            // return alike.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new WordSynonymsRel objects. */
    public List<WordSynonymsRel> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        // The list is presized to the row count; an empty cursor skips the loop and returns an
        // empty list.
        List<WordSynonymsRel> list = new ArrayList<WordSynonymsRel>(count);
        
        if (cursor.moveToFirst()) {
            // The scope is locked once for the whole loop and rows are loaded with lock false, so
            // the scope is not locked and unlocked per row.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally keeps a failure while reading a row from leaving the
                // identity scope locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * The cursor is closed whether or not reading succeeds, so the caller must not use it
     * afterwards.
     */
    protected List<WordSynonymsRel> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<WordSynonymsRel> queryDeep(String where, String... selectionArg) {
        // where is appended unchanged after the deep SELECT's trailing space, so it must begin
        // with its own keyword and name columns through the T, T0 and T1 aliases; selectionArg
        // fills its ? placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
