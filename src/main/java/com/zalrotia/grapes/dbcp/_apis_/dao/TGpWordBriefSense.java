/*
 * Holds a word id paired with its brief sense text for gp_word_brief_sense. The class only stores
 * and returns these two values with no checks, so briefSense may be null.
 */
package com.zalrotia.grapes.dbcp._apis_.dao;

/**
 * Entity mapped to table "gp_word_brief_sense".
 */
public class TGpWordBriefSense {

    private long wordId;
    private String briefSense;

    public TGpWordBriefSense() {
    }

    public TGpWordBriefSense(long wordId, String briefSense) {
        this.wordId = wordId;
        this.briefSense = briefSense;
    }

    public long getWordId() {
        return wordId;
    }

    public void setWordId(long wordId) {
        this.wordId = wordId;
    }

    public String getBriefSense() {
        return briefSense;
    }

    public void setBriefSense(String briefSense) {
        this.briefSense = briefSense;
    }
}
