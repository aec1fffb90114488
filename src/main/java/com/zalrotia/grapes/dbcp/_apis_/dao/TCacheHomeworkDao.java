/*
 * Maps TCacheHomework objects to the cache_homework table for greenDAO, with a nullable Long id
 * stored in homework_id as the primary key. createTable builds eleven columns, and the bindValues
 * overloads write them as statement parameters 1 to 11. readKey and the readEntity methods read
 * them back from a cursor starting at a given offset, and updateKeyAfterInsert copies the row id
 * SQLite assigned into the entity. A Property's ordinal n, bind parameter n+1 and cursor column
 * offset+n refer to one column, so a change to one must be made to all three.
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
 * DAO for table "cache_homework".
 */
public class TCacheHomeworkDao extends AbstractDao<TCacheHomework, Long> {

    public static final String TABLENAME = "cache_homework";

    /** The same columns under the other names that callers use. */
    public static class PropertyAliases {
        /**
         * Ordinal 9 puts lesson_id tenth, matching bind parameter 10 and cursor column offset+9;
         * Properties.LessonId refers to this same object, so both names build identical query
         * conditions.
         */
        public final static Property lessonId = new Property(9, long.class, "lessonId", false, "lesson_id");
    }

    /**
     * Properties of entity TCacheHomework.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties extends PropertyAliases {
        /**
         * The only property flagged as primary key; the boxed Long type lets an entity exist
         * before it has an id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "homework_id");
        public final static Property Type = new Property(1, int.class, "type", false, "type");
        public final static Property Title = new Property(2, String.class, "title", false, "title");
        public final static Property StartTime = new Property(3, long.class, "startTime", false, "start_time");
        public final static Property EndTime = new Property(4, long.class, "endTime", false, "end_time");
        public final static Property FinishTime = new Property(5, long.class, "finishTime", false, "finish_time");
        public final static Property Content = new Property(6, String.class, "content", false, "content");
        public final static Property Status = new Property(7, int.class, "status", false, "status");
        public final static Property Result = new Property(8, String.class, "result", false, "result");
        public final static Property LessonId = lessonId;
        public final static Property TaskId = new Property(10, long.class, "taskId", false, "task_id");
    }


    public TCacheHomeworkDao(DaoConfig config) {
        super(config);
    }

    public TCacheHomeworkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // homework_id is declared INTEGER PRIMARY KEY, which makes it SQLite's rowid, so an insert
        // that leaves it NULL is given the next rowid; this is what lets updateKeyAfterInsert take
        // rowId as the id.
        db.execSQL("CREATE TABLE " + constraint + "\"cache_homework\" (" + //
                "\"homework_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"type\" INTEGER NOT NULL ," + // 1: type
                "\"title\" TEXT ," + // 2: title
                "\"start_time\" INTEGER NOT NULL ," + // 3: startTime
                "\"end_time\" INTEGER NOT NULL ," + // 4: endTime
                "\"finish_time\" INTEGER NOT NULL ," + // 5: finishTime
                "\"content\" TEXT ," + // 6: content
                "\"status\" INTEGER NOT NULL ," + // 7: status
                "\"result\" TEXT ," + // 8: result
                "\"lesson_id\" INTEGER NOT NULL ," + // 9: lessonId
                "\"task_id\" INTEGER NOT NULL);"); // 10: taskId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"cache_homework\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TCacheHomework entity) {
        // Clearing resets all eleven parameters to NULL before this entity's values go in, so a
        // null id, title, content or result is not left holding a value bound for an earlier
        // entity.
        stmt.clearBindings();

        // A null id stays unbound and SQLite picks the key; a set id such as 12 is written as 12
        // and the row takes that key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        stmt.bindLong(4, entity.getStartTime());
        stmt.bindLong(5, entity.getEndTime());
        stmt.bindLong(6, entity.getFinishTime());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
        stmt.bindLong(8, entity.getStatus());

        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(9, result);
        }
        stmt.bindLong(10, entity.getLessonId());
        stmt.bindLong(11, entity.getTaskId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TCacheHomework entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        stmt.bindLong(4, entity.getStartTime());
        stmt.bindLong(5, entity.getEndTime());
        stmt.bindLong(6, entity.getFinishTime());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
        stmt.bindLong(8, entity.getStatus());

        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(9, result);
        }
        stmt.bindLong(10, entity.getLessonId());
        stmt.bindLong(11, entity.getTaskId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Checks for NULL first so a missing key comes back as null instead of going through
        // getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TCacheHomework readEntity(Cursor cursor, int offset) {
        // Text columns are tested for NULL before reading; the numeric columns are NOT NULL in the
        // table and are read directly.
        TCacheHomework entity = new TCacheHomework( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.getLong(offset + 3), // startTime
            cursor.getLong(offset + 4), // endTime
            cursor.getLong(offset + 5), // finishTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // content
            cursor.getInt(offset + 7), // status
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // result
            cursor.getLong(offset + 9), // lessonId
            cursor.getLong(offset + 10) // taskId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TCacheHomework entity, int offset) {
        // Overwrites every field of the given object in place, using the same offsets as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStartTime(cursor.getLong(offset + 3));
        entity.setEndTime(cursor.getLong(offset + 4));
        entity.setFinishTime(cursor.getLong(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStatus(cursor.getInt(offset + 7));
        entity.setResult(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLessonId(cursor.getLong(offset + 9));
        entity.setTaskId(cursor.getLong(offset + 10));
     }

    @Override
    protected final Long updateKeyAfterInsert(TCacheHomework entity, long rowId) {
        // rowId is the value SQLite gave the new row and, since homework_id aliases the rowid, it
        // is the id: an entity inserted with a null id that lands as rowid 7 leaves here with id
        // 7, and 7 is returned.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TCacheHomework entity) {
        // A null entity yields a null key rather than an exception; otherwise the result is the
        // id, which stays null until set or inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TCacheHomework entity) {
        // An entity whose id is still null counts as new; any set value, 0 included, counts as
        // having a key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
