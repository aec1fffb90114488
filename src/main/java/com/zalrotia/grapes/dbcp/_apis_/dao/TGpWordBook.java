/*
 * Holds one row of gp_word_book: an id and two int codes, type and unitType. getBelongType returns
 * unitType under a second name, so both getters always agree and setUnitType changes both.
 */
package com.zalrotia.grapes.dbcp._apis_.dao;

/**
 * Entity mapped to table "gp_word_book".
 */
public class TGpWordBook {

    private long id;
    private int type;
    private int unitType;

    public TGpWordBook() {
    }

    public TGpWordBook(long id, int type, int unitType) {
        this.id = id;
        this.type = type;
        this.unitType = unitType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUnitType() {
        return unitType;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }

    /** The book's unit type, the belong type a study plan keeps. */
    public int getBelongType() {
        return unitType;
    }
}
