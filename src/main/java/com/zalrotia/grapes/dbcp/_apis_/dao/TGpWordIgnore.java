/*
 * Holds a word id and an int level for one gp_word_ignore row. The word id is the table's primary
 * key, so each word has at most one entry.
 */
package com.zalrotia.grapes.dbcp._apis_.dao;

/**
 * Entity mapped to table "gp_word_ignore".
 */
public class TGpWordIgnore {

    private long wordId;
    private int level;

    public TGpWordIgnore() {
    }

    public TGpWordIgnore(long wordId, int level) {
        this.wordId = wordId;
        this.level = level;
    }

    public long getWordId() {
        return wordId;
    }

    public void setWordId(long wordId) {
        this.wordId = wordId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
