/*
 * Maps rows of gp_word_similar_rel to WordSimilarRel objects, and adds deep reads that join each
 * row to the gp_word row named by its opt_word_id. Plain reads and writes go through the bind and
 * readEntity methods. Deep reads use one cached SELECT over both tables from buildSelectSql, and
 * loadCurrentDeep then splits each joined row into the relation and its TGpWord at a column
 * offset. The DaoSession passed to the two-argument constructor is kept for attaching entities and
 * for reaching the TGpWord DAO, so the deep reads need that constructor. listByWordId builds one
 * query on first use and gives each thread its own copy.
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
 * DAO for table "gp_word_similar_rel".
*/
public class TGpWordSimilarRelDao extends AbstractDao<WordSimilarRel, Long> {

    public static final String TABLENAME = "gp_word_similar_rel";

    /**
     * Properties of entity WordSimilarRel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 4 match the table's column order, the bind indices minus one and the
         * cursor offsets used below.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "id");
        public final static Property WordId = new Property(1, long.class, "wordId", false, "word_id");
        public final static Property OptWordId = new Property(2, long.class, "optWordId", false, "opt_word_id");
        public final static Property GroupId = new Property(3, int.class, "groupId", false, "group_id");
        public final static Property Sort = new Property(4, int.class, "sort", false, "sort");
    }

    /**
     * Stays null when the one-argument constructor is used; attachEntity, buildSelectSql and
     * loadCurrentDeep all read it.
     */
    private DaoSession daoSession;
    /**
     * Joined SELECT text, built on the first call to buildSelectSql and reused after that.
     */
    private String selectSql;
    /**
     * Query filtered on word_id, created by the first listByWordId call and reused after that.
     */
    private Query<WordSimilarRel> wordQuery;


    public TGpWordSimilarRelDao(DaoConfig config) {
        super(config);
    }
    
    public TGpWordSimilarRelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This id is declared AUTOINCREMENT, unlike the ids of gp_word_relation and
        // gp_word_synonyms, so SQLite never hands out the id of a deleted row again.
        db.execSQL("CREATE TABLE " + constraint + "\"gp_word_similar_rel\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"word_id\" INTEGER NOT NULL ," + // 1: wordId
                "\"opt_word_id\" INTEGER NOT NULL ," + // 2: optWordId
                "\"group_id\" INTEGER NOT NULL ," + // 3: groupId
                "\"sort\" INTEGER NOT NULL );"); // 4: sort
        // The index on word_id alone matches the filter that listByWordId uses.
        db.execSQL("CREATE INDEX " + constraint + "IDX_gp_word_similar_rel_word_id ON \"gp_word_similar_rel\"" +
                " (\"word_id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"gp_word_similar_rel\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WordSimilarRel entity) {
        // Getters map onto columns as follows: getSimilarWordId to word_id, getSortOrder to
        // group_id and getGrade to sort; readEntity uses the same mapping, so values come back
        // into the same fields they were written from.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getSimilarWordId());
        stmt.bindLong(3, entity.getOptWordId());
        stmt.bindLong(4, entity.getSortOrder());
        stmt.bindLong(5, entity.getGrade());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WordSimilarRel entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getSimilarWordId());
        stmt.bindLong(3, entity.getOptWordId());
        stmt.bindLong(4, entity.getSortOrder());
        stmt.bindLong(5, entity.getGrade());
    }

    @Override
    protected final void attachEntity(WordSimilarRel entity) {
        // After the superclass handles the entity, the entity is given this DAO's session; the
        // readEntity methods alone do not attach it.
        super.attachEntity(entity);
        entity.attachDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WordSimilarRel readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order (id, word_id, opt_word_id, group_id, sort);
        // with offset 5, for example, id is read from index 5 and sort from index 9.
        WordSimilarRel entity = new WordSimilarRel( //
            cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // wordId
            cursor.getLong(offset + 2), // optWordId
            cursor.getInt(offset + 3), // groupId
            cursor.getInt(offset + 4) // sort
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WordSimilarRel entity, int offset) {
        // Same column-to-setter mapping as bindValues: offset+3 (group_id) goes to setSortOrder
        // and offset+4 (sort) goes to setGrade.
        entity.setId(cursor.getLong(offset + 0));
        entity.setSimilarWordId(cursor.getLong(offset + 1));
        entity.setOptWordId(cursor.getLong(offset + 2));
        entity.setSortOrder(cursor.getInt(offset + 3));
        entity.setGrade(cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(WordSimilarRel entity, long rowId) {
        // Writes the row id that SQLite assigned back into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WordSimilarRel entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(WordSimilarRel entity) {
        // Throws for every argument, including null.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Lists the relations of the given word id, ordered by sort. */
    public List<WordSimilarRel> listByWordId(long wordId) {
        // The lock guards only the one-time build, so two threads cannot both create wordQuery;
        // setting the parameter and listing happen outside the lock on a per-thread copy.
        synchronized (this) {
            if (wordQuery == null) {
                QueryBuilder<WordSimilarRel> queryBuilder = queryBuilder();
                // The null is a placeholder; the real word id is supplied later with
                // setParameter(0, ...), where index 0 refers to this first and only condition.
                queryBuilder.where(Properties.WordId.eq(null));
                // Raw ORDER BY on the sort column, using the T alias that greenDAO gives this
                // table.
                queryBuilder.orderRaw("T.'sort' ASC");
                wordQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy bound to the calling thread, so setting the parameter
        // here does not disturb the same query running on another thread.
        Query<WordSimilarRel> query = wordQuery.forCurrentThread();
        query.setParameter(0, wordId);
        return query.list();
    }

    protected String buildSelectSql() {
        // This method takes no lock, so two first calls on different threads may each build the
        // string; both produce identical text.
        if(selectSql == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // The relation columns come first under alias T and the TGpWord columns follow under
            // T0; loadCurrentDeep relies on this order when it splits a row.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getTGpWordDao().getAllColumns());
            builder.append(" FROM gp_word_similar_rel T");
            // The LEFT JOIN keeps relation rows whose opt_word_id matches no gp_word row; for
            // those rows the T0 columns come back as NULL.
            builder.append(" LEFT JOIN gp_word T0 ON T.\"opt_word_id\"=T0.\"id\"");
            // The trailing space lets loadDeep and queryDeep append their WHERE text directly.
            builder.append(' ');
            selectSql = builder.toString();
        }
        return selectSql;
    }

    protected WordSimilarRel loadCurrentDeep(Cursor cursor, boolean lock) {
        // The lock flag is passed through so that loadAllDeepFromCursor, which already holds the
        // identity-scope lock, can read rows without locking each one.
        WordSimilarRel entity = loadCurrent(cursor, 0, lock);
        // The related word's columns start right after this table's five columns, so the offset
        // here is 5.
        int offset = getAllColumns().length;

        TGpWord optWord = loadCurrentOther(daoSession.getTGpWordDao(), cursor, offset);
        // When no word is read, the entity's opt word is left untouched.
        if (optWord != null) {
            entity.setOptWord(optWord);
        }

        return entity;    
    }

    public WordSimilarRel loadDeep(Long key) {
        // Requires exactly one primary key column; this table has one, id.
        assertSinglePk();
        // A null key returns null without querying the database.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(buildSelectSql());
        builder.append("WHERE ");
        // Appends T."id"=?, so the key is passed as a bound argument rather than written into the
        // SQL.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // rawQuery takes its arguments as strings, so the Long key is converted with toString.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No matching row returns null; more than one row throws and reports the row count.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the early null return and the
            // exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new WordSimilarRel objects. */
    public List<WordSimilarRel> loadAllDeepFromCursor(Cursor cursor) {
        // The list is sized up front to the row count.
        int count = cursor.getCount();
        List<WordSimilarRel> list = new ArrayList<WordSimilarRel>(count);
        
        // An empty cursor returns an empty list and never takes the identity-scope lock.
        if (cursor.moveToFirst()) {
            // identityScope is null when the DAO runs without identity caching; otherwise one lock
            // is held for the whole batch and room is reserved for count entries, which is why
            // each row is loaded with lock false.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally releases the scope even if reading a row throws.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        // The cursor is left open here; loadDeepAllAndCloseCursor is the variant that closes it.
        return list;
    }

    protected List<WordSimilarRel> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }

    /** find deeply all WordSimilarRel which matches the given WHERE clause. */
    public List<WordSimilarRel> queryDeep(String where, String... selectionArg) {
        // The where text is appended as given, so it must begin with a clause valid after the join
        // and use ? for each selectionArg, for example queryDeep("WHERE T.word_id=?", "7"); the
        // cursor is closed after all rows are read.
        Cursor cursor = db.rawQuery(buildSelectSql() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
    
}
