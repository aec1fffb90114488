/*
 * Maps rows of user_listen_mock_log to TUserListenMockLog entities for greenDAO's AbstractDao. The
 * key column is paper_id, reached through the property named id and the entity's paperId
 * accessors. The key, score and userAnswer are nullable: bindValues leaves them unbound when null,
 * and the readers turn NULL columns back into null. time and sync are primitives that are always
 * bound. Because the key is a boxed Long, hasKey can test it for null.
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
 * DAO for table "user_listen_mock_log".
*/
public class TUserListenMockLogDao extends AbstractDao<TUserListenMockLog, Long> {

    public static final String TABLENAME = "user_listen_mock_log";

    /** The same columns under the other names that callers use. */
    public static class PropertyAliases {
        /**
         * The property name is id while the column name is paper_id; query conditions render the
         * column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "paper_id");
    }

    /**
     * Properties of entity TUserListenMockLog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties extends PropertyAliases {
        /**
         * The same object as the Id alias, so either name builds conditions on paper_id.
         */
        public final static Property paperIdProperty = Id;
        public final static Property scoreProperty = new Property(1, Float.class, "score", false, "score");
        public final static Property userAnswerProperty = new Property(2, String.class, "userAnswer", false, "user_answer");
        public final static Property timeProperty = new Property(3, long.class, "time", false, "time");
        public final static Property syncProperty = new Property(4, int.class, "sync", false, "sync");
    }


    public TUserListenMockLogDao(DaoConfig config) {
        super(config);
    }
    
    public TUserListenMockLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // paper_id is INTEGER PRIMARY KEY without NOT NULL, which makes it SQLite's rowid alias:
        // an insert that leaves it NULL gets a generated value, and updateKeyAfterInsert then
        // copies that value into the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"user_listen_mock_log\" (" +
                "\"paper_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"score\" REAL," + // 1: score
                "\"user_answer\" TEXT," + // 2: userAnswer
                "\"time\" INTEGER NOT NULL ," + // 3: time
                "\"sync\" INTEGER NOT NULL );"); // 4: sync
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"user_listen_mock_log\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TUserListenMockLog entity) {
        // Clearing matters here because slots 1 to 3 are skipped when their value is null;
        // clearing leaves them NULL instead of holding the previous entity's values.
        stmt.clearBindings();
 
        Long paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindLong(1, paperId);
        }
 
        Float score = entity.getScore();
        if (score != null) {
            // bindDouble widens the Float to double, and the column is REAL.
            stmt.bindDouble(2, score);
        }
 
        String userAnswer = entity.getUserAnswer();
        if (userAnswer != null) {
            stmt.bindString(3, userAnswer);
        }
        stmt.bindLong(4, entity.getTime());
        stmt.bindLong(5, entity.getSync());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TUserListenMockLog entity) {
        // Same order and null handling as the DatabaseStatement overload; the two must change
        // together.
        stmt.clearBindings();
 
        Long paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindLong(1, paperId);
        }
 
        Float score = entity.getScore();
        if (score != null) {
            stmt.bindDouble(2, score);
        }
 
        String userAnswer = entity.getUserAnswer();
        if (userAnswer != null) {
            stmt.bindString(3, userAnswer);
        }
        stmt.bindLong(4, entity.getTime());
        stmt.bindLong(5, entity.getSync());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column reads as null rather than as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TUserListenMockLog readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first so that NULL stays null instead of
        // being read as a number.
        TUserListenMockLog entity = new TUserListenMockLog(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1), // score
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userAnswer
            cursor.getLong(offset + 3), // time
            cursor.getInt(offset + 4) // sync
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TUserListenMockLog entity, int offset) {
        // Refreshes an existing entity in place with the same null handling as the constructor
        // path.
        entity.setPaperId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setScore(cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1));
        entity.setUserAnswer(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.getLong(offset + 3));
        entity.setSync(cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TUserListenMockLog entity, long rowId) {
        // Example: inserting an entity with paperId null leaves slot 1 NULL. If SQLite assigns row
        // id 7, paperId becomes 7 here.
        entity.setPaperId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TUserListenMockLog entity) {
        // A null entity gives a null key; otherwise the possibly null paperId is returned.
        if(entity != null) {
            return entity.getPaperId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TUserListenMockLog entity) {
        // Expects a non-null entity; it returns false whenever paperId is null, for example on an
        // entity that has not yet been inserted.
        return entity.getPaperId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
