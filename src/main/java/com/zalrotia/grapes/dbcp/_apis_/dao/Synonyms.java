/*
 * Plain holder for one row with an id and a text; DaoSession registers it as the entity of
 * tGpWordSynonymsDao.
 */
package com.zalrotia.grapes.dbcp._apis_.dao;

/**
 * Entity mapped to table "gp_word_synonyms".
 */
public class Synonyms {

    private long id;
    private String text;

    public Synonyms() {
    }

    public Synonyms(long id, String text) {
        this.id = id;
        this.text = text;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
