/*
 * Holds one row of gp_word_prototype as a plain bean: a boxed id that can be null, a lemma string
 * that can be null, and a primitive count. It is filled through the all-args constructor or the
 * setters.
 */
package com.zalrotia.grapes.dbcp._apis_.dao;

/**
 * Entity mapped to table "gp_word_prototype".
 */
public class TGpWordPrototype {

    /**
     * Null until the row is inserted; the DAO then writes the generated key here.
     */
    private Long id;
    private String lemma;
    private long count;

    public TGpWordPrototype() {
    }

    public TGpWordPrototype(Long id, String lemma, long count) {
        this.id = id;
        this.lemma = lemma;
        this.count = count;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLemma() {
        return lemma;
    }

    public void setLemma(String lemma) {
        this.lemma = lemma;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }
}
