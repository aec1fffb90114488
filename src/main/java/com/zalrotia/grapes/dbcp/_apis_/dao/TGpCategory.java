/*
 * Holds one gp_category row: a long id that is the table's primary key, an optional name, and
 * numeric type, group, book, volume, unit, sort and version values. Besides plain getters and
 * setters, it keeps a DaoSession handed in by TGpCategoryDao through attachDaoSession.
 * getIntroduce uses that session to load a related GpCategoryIntroduce once and cache it.
 */
package com.zalrotia.grapes.dbcp._apis_.dao;

/**
 * Entity mapped to table "gp_category".
 */
public class TGpCategory {

    private long id;
    private String name;
    private int type;
    private int groupId;
    private long bookId;
    private long volumeId;
    private long unitId;
    private int sort;
    private long version;

    public TGpCategory() {
    }

    public TGpCategory(long id, String name, int type, int groupId, long bookId, long volumeId, long unitId, int sort, long version) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.groupId = groupId;
        this.bookId = bookId;
        this.volumeId = volumeId;
        this.unitId = unitId;
        this.sort = sort;
        this.version = version;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public long getVolumeId() {
        return volumeId;
    }

    public void setVolumeId(long volumeId) {
        this.volumeId = volumeId;
    }

    public long getUnitId() {
        return unitId;
    }

    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    /** Used for active entity operations. */
    private transient DaoSession daoSession;

    /**
     * Cached result of getIntroduce; stays null until a load finds a row.
     */
    private GpCategoryIntroduce introduce;

    /**
     * Without this call daoSession stays null, and getIntroduce returns only whatever is already
     * cached.
     */
    public void attachDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /** To-one relationship: the book's introduction, loaded on first access; null when it has none. */
    public GpCategoryIntroduce getIntroduce() {
        // The lookup key is this category's own id, not bookId. A load that finds no row leaves
        // introduce null, so the next call queries again; once a row is found, later calls return
        // it without querying.
        if (introduce == null && daoSession != null) {
            introduce = daoSession.getTGpCategoryIntroduceDao().load(id);
        }
        return introduce;
    }
}
