/*
 * Holds one row of the gp_category_grade_rel table: a nullable row id, plus a book id, a grade id
 * and a volume id that are primitives and so always have a value. TGpCategoryGradeRelDao builds
 * instances from cursor rows and reads them back through the getters when it binds inserts and
 * updates.
 */
package com.zalrotia.grapes.dbcp._apis_.dao;

/**
 * Entity mapped to table "gp_category_grade_rel".
 */
public class TGpCategoryGradeRel {

    /**
     * Boxed so it can be null before insert. The DAO then lets SQLite pick the key and stores the
     * new row id here.
     */
    private Long id;
    private long bookId;
    private int gradeId;
    private long volumeId;

    public TGpCategoryGradeRel() {
    }

    public TGpCategoryGradeRel(Long id, long bookId, int gradeId, long volumeId) {
        this.id = id;
        this.bookId = bookId;
        this.gradeId = gradeId;
        this.volumeId = volumeId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public int getGradeId() {
        return gradeId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public long getVolumeId() {
        return volumeId;
    }

    public void setVolumeId(long volumeId) {
        this.volumeId = volumeId;
    }
}
