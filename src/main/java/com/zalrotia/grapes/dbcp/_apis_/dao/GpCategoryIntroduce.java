/*
 * Plain holder for one row of three fields, with getters and setters and no other logic;
 * DaoSession registers it under its own class for tGpCategoryIntroduceDao.
 */
package com.zalrotia.grapes.dbcp._apis_.dao;

/**
 * Entity mapped to table "gp_category_introduce".
 */
public class GpCategoryIntroduce {

    /**
     * Primitive, so never null; the no-arg constructor leaves it 0 and leaves range and publisher
     * null.
     */
    private long categoryId;
    private String range;
    private String publisher;

    public GpCategoryIntroduce() {
    }

    public GpCategoryIntroduce(long categoryId, String range, String publisher) {
        this.categoryId = categoryId;
        this.range = range;
        this.publisher = publisher;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }
}
