/*
 * Maps TGpCategoryGradeRel entities to the gp_category_grade_rel table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. bindValues writes an entity's fields
 * into a prepared statement. readKey and the two readEntity methods turn a cursor row back into an
 * entity, and updateKeyAfterInsert copies the generated row id into it. Column positions are fixed
 * by the Property ordinals (0 id, 1 book_id, 2 grade_id, 3 volume_id). Binding uses parameters 1
 * to 4 and reading uses offset plus 0 to 3, and both rely on that order.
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
 * DAO for table "gp_category_grade_rel".
 */
public class TGpCategoryGradeRelDao extends AbstractDao<TGpCategoryGradeRel, Long> {

    public static final String TABLENAME = "gp_category_grade_rel";

    /**
     * Properties of entity TGpCategoryGradeRel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals must match the column order in createTable and the cursor offsets used below.
         * Only the id property is marked as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property BookId = new Property(1, long.class, "bookId", false, "book_id");
        public final static Property GradeId = new Property(2, int.class, "gradeId", false, "grade_id");
        public final static Property VolumeId = new Property(3, long.class, "volumeId", false, "volume_id");
    }


    public TGpCategoryGradeRelDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session goes only to the superclass. This DAO keeps no reference to it, because its
     * entities have no relations to resolve.
     */
    public TGpCategoryGradeRelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"gp_category_grade_rel\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"book_id\" INTEGER NOT NULL ," + // 1: bookId
                "\"grade_id\" INTEGER NOT NULL ," + // 2: gradeId
                "\"volume_id\" INTEGER NOT NULL);"); // 3: volumeId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"gp_category_grade_rel\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TGpCategoryGradeRel entity) {
        // Clearing first matters because statements are reused. A null id then leaves parameter 1
        // unbound, which SQLite treats as NULL, rather than keeping the previous entity's id.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves the key unbound, so AUTOINCREMENT picks the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBookId());
        stmt.bindLong(3, entity.getGradeId());
        stmt.bindLong(4, entity.getVolumeId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TGpCategoryGradeRel entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBookId());
        stmt.bindLong(3, entity.getGradeId());
        stmt.bindLong(4, entity.getVolumeId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL id column. The offset lets the same code read an entity whose
        // columns start partway into a wider row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TGpCategoryGradeRel readEntity(Cursor cursor, int offset) {
        TGpCategoryGradeRel entity = new TGpCategoryGradeRel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // bookId
            cursor.getInt(offset + 2), // gradeId
            cursor.getLong(offset + 3) // volumeId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TGpCategoryGradeRel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookId(cursor.getLong(offset + 1));
        entity.setGradeId(cursor.getInt(offset + 2));
        entity.setVolumeId(cursor.getLong(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(TGpCategoryGradeRel entity, long rowId) {
        // Stores the row id SQLite assigned, so the entity now carries its key. For example, the
        // first insert into an empty table sets the id to 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TGpCategoryGradeRel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TGpCategoryGradeRel entity) {
        // An entity counts as keyed only once its id is non-null, whether the caller set it or
        // updateKeyAfterInsert did.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
