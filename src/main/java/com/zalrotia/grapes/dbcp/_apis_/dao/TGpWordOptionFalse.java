/*
 * Holds one row of gp_word_option_false: a nullable id that the database assigns on insert, the
 * word id the row belongs to, and text content that may be null.
 */
package com.zalrotia.grapes.dbcp._apis_.dao;

/**
 * Entity mapped to table "gp_word_option_false".
 */
public class TGpWordOptionFalse {

    private Long id;
    private long wordId;
    private String content;

    public TGpWordOptionFalse() {
    }

    public TGpWordOptionFalse(Long id, long wordId, String content) {
        this.id = id;
        this.wordId = wordId;
        this.content = content;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
