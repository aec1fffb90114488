/*
 * Holds one row of gp_word_relation as a plain bean that links a word id to a category id, with a
 * sort value and four integer tag fields. Every field is a primitive, so none can hold null. An
 * object made with the no-arg constructor has every field at 0 until the setters run.
 */
package com.zalrotia.grapes.dbcp._apis_.dao;

/**
 * Entity mapped to table "gp_word_relation".
 */
public class TGpWordRelation {

    /**
     * A primitive, so unlike the boxed ids elsewhere in this package there is no null value
     * meaning not yet inserted.
     */
    private long id;
    private long wordId;
    private long categoryId;
    private int sort;
    private int tagStrong;
    private int tagStar;
    private int tagTriangle;
    private int tagExtend;

    public TGpWordRelation() {
    }

    /**
     * Arguments follow declaration order. The four tag values follow sort, so swapping two int
     * arguments still compiles and silently stores them in the wrong fields.
     */
    public TGpWordRelation(long id, long wordId, long categoryId, int sort, int tagStrong, int tagStar, int tagTriangle, int tagExtend) {
        this.id = id;
        this.wordId = wordId;
        this.categoryId = categoryId;
        this.sort = sort;
        this.tagStrong = tagStrong;
        this.tagStar = tagStar;
        this.tagTriangle = tagTriangle;
        this.tagExtend = tagExtend;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getWordId() {
        return wordId;
    }

    public void setWordId(long wordId) {
        this.wordId = wordId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getTagStrong() {
        return tagStrong;
    }

    public void setTagStrong(int tagStrong) {
        this.tagStrong = tagStrong;
    }

    public int getTagStar() {
        return tagStar;
    }

    public void setTagStar(int tagStar) {
        this.tagStar = tagStar;
    }

    public int getTagTriangle() {
        return tagTriangle;
    }

    public void setTagTriangle(int tagTriangle) {
        this.tagTriangle = tagTriangle;
    }

    public int getTagExtend() {
        return tagExtend;
    }

    public void setTagExtend(int tagExtend) {
        this.tagExtend = tagExtend;
    }
}
