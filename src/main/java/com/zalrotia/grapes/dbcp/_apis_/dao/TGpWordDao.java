/*
 * Maps TGpWord entities to the gp_word table through greenDAO's AbstractDao. Unlike the plain
 * DAOs, it keeps the DaoSession so each word it attaches can resolve its related lists.
 * createTable builds the table and a lemma index. bindValues writes the eight columns in Property
 * order, readEntity reads them back from cursor offsets 0 to 7, and attachEntity hands the session
 * to each entity greenDAO attaches. The id is a primitive long that is always bound from the
 * entity, which is why readKey reads it without a null check and hasKey is unsupported.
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
 * DAO for table "gp_word".
 */
public class TGpWordDao extends AbstractDao<TGpWord, Long> {

    public static final String TABLENAME = "gp_word";

    /** The same columns under the other names that callers use. */
    public static class PropertyAliases {
        /**
         * These ordinals are the column positions in createTable and the cursor offsets. That is
         * why they jump from 1 to 5, leaving 2 to 4 (us_lemma, uk_lemma and cn) to Properties.
         */
        public final static Property id = new Property(0, long.class, "id", true, "id");
        public final static Property lemma = new Property(1, String.class, "lemma", false, "lemma");
        public final static Property posFirst = new Property(5, String.class, "posFirst", false, "pos_first");
        public final static Property ukPhonetic = new Property(6, String.class, "ukPhonetic", false, "uk_phonetic");
        public final static Property usPhonetic = new Property(7, String.class, "usPhonetic", false, "us_phonetic");
    }

    /**
     * Properties of entity TGpWord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties extends PropertyAliases {
        /**
         * Reuses the alias objects, so Properties.Id and PropertyAliases.id are the same Property
         * instance and either can be passed to a QueryBuilder.
         */
        public final static Property Id = id;
        public final static Property Lemma = lemma;
        public final static Property UsLemma = new Property(2, String.class, "usLemma", false, "us_lemma");
        public final static Property UkLemma = new Property(3, String.class, "ukLemma", false, "uk_lemma");
        public final static Property Cn = new Property(4, String.class, "cn", false, "cn");
        public final static Property PosFirst = posFirst;
        public final static Property UkPhonetic = ukPhonetic;
        public final static Property UsPhonetic = usPhonetic;
    }

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and attachEntity passes null on to each word.
     */
    private DaoSession daoSession;


    public TGpWordDao(DaoConfig config) {
        super(config);
    }

    public TGpWordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // lemma is NOT NULL, so a word needs a lemma before insert. A null lemma leaves parameter
        // 2 unbound, and SQLite rejects the row.
        db.execSQL("CREATE TABLE " + constraint + "\"gp_word\" (" + //
                "\"id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"lemma\" TEXT NOT NULL ," + // 1: lemma
                "\"us_lemma\" TEXT ," + // 2: usLemma
                "\"uk_lemma\" TEXT ," + // 3: ukLemma
                "\"cn\" TEXT ," + // 4: cn
                "\"pos_first\" TEXT ," + // 5: posFirst
                "\"uk_phonetic\" TEXT ," + // 6: ukPhonetic
                "\"us_phonetic\" TEXT);"); // 7: usPhonetic
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_gp_word_lemma ON \"gp_word\"" +
                " (\"lemma\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"gp_word\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TGpWord entity) {
        stmt.clearBindings();
        // The id cannot be null, so it is always bound and an insert keeps the entity's own id
        // instead of letting SQLite choose one.
        stmt.bindLong(1, entity.getId());

        String lemma = entity.getLemma();
        if (lemma != null) {
            stmt.bindString(2, lemma);
        }

        // getUsLemma falls back to the lemma, so a word with no American spelling is stored with
        // us_lemma equal to lemma. Reading that row back then gives a non-null usLemma.
        String usLemma = entity.getUsLemma();
        if (usLemma != null) {
            stmt.bindString(3, usLemma);
        }

        // Same fallback for the British spelling through getUkLemma.
        String ukLemma = entity.getUkLemma();
        if (ukLemma != null) {
            stmt.bindString(4, ukLemma);
        }

        String cn = entity.getCn();
        if (cn != null) {
            stmt.bindString(5, cn);
        }

        String posFirst = entity.getPosFirst();
        if (posFirst != null) {
            stmt.bindString(6, posFirst);
        }

        String ukPhonetic = entity.getUkPhonetic();
        if (ukPhonetic != null) {
            stmt.bindString(7, ukPhonetic);
        }

        String usPhonetic = entity.getUsPhonetic();
        if (usPhonetic != null) {
            stmt.bindString(8, usPhonetic);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TGpWord entity) {
        stmt.clearBindings();
        // Mirrors the DatabaseStatement variant parameter for parameter, so any change to one
        // binding must be made in both.
        stmt.bindLong(1, entity.getId());

        String lemma = entity.getLemma();
        if (lemma != null) {
            stmt.bindString(2, lemma);
        }

        String usLemma = entity.getUsLemma();
        if (usLemma != null) {
            stmt.bindString(3, usLemma);
        }

        String ukLemma = entity.getUkLemma();
        if (ukLemma != null) {
            stmt.bindString(4, ukLemma);
        }

        String cn = entity.getCn();
        if (cn != null) {
            stmt.bindString(5, cn);
        }

        String posFirst = entity.getPosFirst();
        if (posFirst != null) {
            stmt.bindString(6, posFirst);
        }

        String ukPhonetic = entity.getUkPhonetic();
        if (ukPhonetic != null) {
            stmt.bindString(7, ukPhonetic);
        }

        String usPhonetic = entity.getUsPhonetic();
        if (usPhonetic != null) {
            stmt.bindString(8, usPhonetic);
        }
    }

    @Override
    protected final void attachEntity(TGpWord entity) {
        super.attachEntity(entity);
        // Gives the word the session its lazy getters need. This runs whenever greenDAO attaches
        // the entity to this DAO.
        entity.attachDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The id column is NOT NULL, so the key is read directly as a long.
        return cursor.getLong(offset + 0);
    }

    @Override
    public TGpWord readEntity(Cursor cursor, int offset) {
        // A NULL text column becomes a null field, while the NOT NULL id is read straight as a
        // long.
        TGpWord entity = new TGpWord( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // lemma
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // usLemma
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ukLemma
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cn
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // posFirst
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ukPhonetic
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // usPhonetic
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TGpWord entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setLemma(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Sets the raw column values through the setters without the getter fallbacks, so a NULL
        // us_lemma stays null in the field.
        entity.setUsLemma(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUkLemma(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCn(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPosFirst(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUkPhonetic(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUsPhonetic(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }

    @Override
    protected final Long updateKeyAfterInsert(TGpWord entity, long rowId) {
        // The id is already bound, so the row id returned for this INTEGER PRIMARY KEY equals it.
        // For example, inserting id 42 returns 42 and sets 42 again.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TGpWord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TGpWord entity) {
        // A primitive long key is always present, so greenDAO's null-key test has nothing to
        // check, and every call throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
