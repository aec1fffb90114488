/*
 * Maps TCacheHomeworkB objects to the cache_homework_b table for greenDAO. createTable and
 * dropTable manage the schema. The two bindValues overloads copy an entity's five fields into
 * statement parameters 1 to 5, and the two readEntity methods copy cursor columns back in the same
 * order. The key is the three columns question_id, homework_id and type taken together, so the DAO
 * is typed with a Void key and its key methods return null or false. A Property's ordinal n, bind
 * parameter n+1 and cursor column offset+n all name the same column and must change together.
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
 * DAO for table "cache_homework_b".
 */
public class TCacheHomeworkBDao extends AbstractDao<TCacheHomeworkB, Void> {

    public static final String TABLENAME = "cache_homework_b";

    /**
     * Properties of entity TCacheHomeworkB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * None of the five properties is flagged as primary key, because the key spans three of
         * them; ordinal 0 here matches bind parameter 1 and cursor column offset+0.
         */
        public final static Property QuestionId = new Property(0, long.class, "questionId", false, "question_id");
        public final static Property HomeworkId = new Property(1, long.class, "homeworkId", false, "homework_id");
        public final static Property Type = new Property(2, String.class, "type", false, "type");
        public final static Property Status = new Property(3, int.class, "status", false, "status");
        public final static Property Answer = new Property(4, String.class, "answer", false, "answer");
    }


    public TCacheHomeworkBDao(DaoConfig config) {
        super(config);
    }

    public TCacheHomeworkBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the CREATE TABLE statement errors if cache_homework_b is already
        // there; true lets setup run again without error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"cache_homework_b\" (" + //
                "\"question_id\" INTEGER NOT NULL ," + // 0: questionId
                "\"homework_id\" INTEGER NOT NULL ," + // 1: homeworkId
                "\"type\" TEXT NOT NULL ," + // 2: type
                "\"status\" INTEGER NOT NULL ," + // 3: status
                "\"answer\" TEXT,PRIMARY KEY(\"question_id\",\"homework_id\",\"type\"));"); // 4: answer
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"cache_homework_b\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TCacheHomeworkB entity) {
        // A statement is reused across entities and keeps its earlier bindings, so clearing first
        // turns every parameter into NULL; a null type or answer, skipped below, is then stored as
        // NULL rather than as the previous entity's value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getQuestionId());
        stmt.bindLong(2, entity.getHomeworkId());

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
        stmt.bindLong(4, entity.getStatus());

        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(5, answer);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TCacheHomeworkB entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getQuestionId());
        stmt.bindLong(2, entity.getHomeworkId());

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
        stmt.bindLong(4, entity.getStatus());

        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(5, answer);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No single column holds the key, so nothing is read from the cursor.
        return null;
    }

    @Override
    public TCacheHomeworkB readEntity(Cursor cursor, int offset) {
        // offset is the position of this entity's first column in the cursor row, so the method
        // also works when other columns come first; with offset 2, status is read from column 5.
        TCacheHomeworkB entity = new TCacheHomeworkB( //
            cursor.getLong(offset + 0), // questionId
            cursor.getLong(offset + 1), // homeworkId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.getInt(offset + 3), // status
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // answer
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TCacheHomeworkB entity, int offset) {
        // Overwrites the fields of an existing object in place, in the same column order as the
        // constructor call above.
        entity.setQuestionId(cursor.getLong(offset + 0));
        entity.setHomeworkId(cursor.getLong(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStatus(cursor.getInt(offset + 3));
        entity.setAnswer(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    @Override
    protected final Void updateKeyAfterInsert(TCacheHomeworkB entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(TCacheHomeworkB entity) {
        return null;
    }

    /**
     * Reports false for every entity, whatever its fields hold, since the composite key has no
     * single value to test.
     */
    @Override
    public boolean hasKey(TCacheHomeworkB entity) {
        // TODO
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
