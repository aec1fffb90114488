/*
 * Holds one gp_word_level row linking a word id to a category id with an int sort value, plus a
 * nullable row id that the database assigns on insert.
 */
package com.zalrotia.grapes.dbcp._apis_.dao;

/**
 * Entity mapped to table "gp_word_level".
 */
public class TGpWordLevel {

    /**
     * Null until insert. TGpWordLevelDao then stores the generated row id here through setId.
     */
    private Long id;
    private long wordId;
    private long categoryId;
    private int sort;

    public TGpWordLevel() {
    }

    public TGpWordLevel(Long id, long wordId, long categoryId, int sort) {
        this.id = id;
        this.wordId = wordId;
        this.categoryId = categoryId;
        this.sort = sort;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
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
}
