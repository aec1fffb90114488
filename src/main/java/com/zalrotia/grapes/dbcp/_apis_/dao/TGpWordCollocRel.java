/*
 * Holds one row of gp_word_colloc_rel as mutable fields that TGpWordCollocRelDao sets and reads.
 * Each row pairs a translationId with a collocId and an int sort value.
 */
package com.zalrotia.grapes.dbcp._apis_.dao;

import com.zalrotia.grapes.common.inter.NoGuard;

public class TGpWordCollocRel implements NoGuard {

    long id;

    long translationId;

    long collocId;

    int sort;

    public TGpWordCollocRel() {
    }

    /**
     * Parameters follow the table's column order, which TGpWordCollocRelDao.readEntity relies on
     * when passing cursor values.
     */
    public TGpWordCollocRel(long id, long translationId, long collocId, int sort) {
        this.id = id;
        this.translationId = translationId;
        this.collocId = collocId;
        this.sort = sort;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTranslationId() {
        return translationId;
    }

    public void setTranslationId(long translationId) {
        this.translationId = translationId;
    }

    public long getCollocId() {
        return collocId;
    }

    public void setCollocId(long collocId) {
        this.collocId = collocId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
