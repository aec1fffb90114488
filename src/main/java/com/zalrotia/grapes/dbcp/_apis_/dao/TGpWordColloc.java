/*
 * Holds one row of the gp_word_colloc table as mutable fields. TGpWordCollocDao fills them through
 * the five-argument constructor or the setters and reads them through the getters.
 */
package com.zalrotia.grapes.dbcp._apis_.dao;

import com.zalrotia.grapes.common.inter.NoGuard;

public class TGpWordColloc implements NoGuard {

    /**
     * Primary key, matching the id column and set again from the row id after insert.
     */
    long id;

    String collocEng;

    String collocCn;

    String wordIndex;

    String relativeWords;

    public TGpWordColloc() {
    }

    /**
     * Argument order is the table's column order, id first, which is how
     * TGpWordCollocDao.readEntity calls it.
     */
    public TGpWordColloc(long id, String collocEng, String collocCn, String wordIndex, String relativeWords) {
        this.id = id;
        this.collocEng = collocEng;
        this.collocCn = collocCn;
        this.wordIndex = wordIndex;
        this.relativeWords = relativeWords;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCollocEng() {
        return collocEng;
    }

    public void setCollocEng(String collocEng) {
        this.collocEng = collocEng;
    }

    public String getCollocCn() {
        return collocCn;
    }

    public void setCollocCn(String collocCn) {
        this.collocCn = collocCn;
    }

    public String getWordIndex() {
        return wordIndex;
    }

    public void setWordIndex(String wordIndex) {
        this.wordIndex = wordIndex;
    }

    public String getRelativeWords() {
        return relativeWords;
    }

    public void setRelativeWords(String relativeWords) {
        this.relativeWords = relativeWords;
    }
}
