/*
 * Holds one row of gp_word_phrase_rel, tying a word id to a second word id (optWordId) with
 * sortOrder and grade ints. After TGpWordPhraseRelDao attaches a DaoSession, getOptWord fetches
 * the TGpWord with id optWordId once and keeps it.
 */
package com.zalrotia.grapes.dbcp._apis_.dao;

/**
 * Entity mapped to table "gp_word_phrase_rel".
 */
public class TGpWordPhraseRel {

    private long id;
    private long wordId;
    private long optWordId;
    private int sortOrder;
    private int grade;

    public TGpWordPhraseRel() {
    }

    public TGpWordPhraseRel(long id, long wordId, long optWordId, int sortOrder, int grade) {
        this.id = id;
        this.wordId = wordId;
        this.optWordId = optWordId;
        this.sortOrder = sortOrder;
        this.grade = grade;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getWordId() {
        return wordId;
    }

    public void setWordId(long wordId) {
        this.wordId = wordId;
    }

    public long getOptWordId() {
        return optWordId;
    }

    public void setOptWordId(long optWordId) {
        this.optWordId = optWordId;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    /** Used for active entity operations. */
    private transient DaoSession daoSession;

    /**
     * Cached related word. If optWordId changes afterwards, this object stays in place until
     * setOptWord(null) clears it.
     */
    private TGpWord optWord;

    public void attachDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public void setOptWord(TGpWord optWord) {
        this.optWord = optWord;
    }

    /** The related word, loaded on first access. */
    public TGpWord getOptWord() {
        // Without a session nothing is loaded and the cached value, possibly null, is returned. A
        // missing word leaves the cache null, so each later call queries again.
        if (optWord == null && daoSession != null) {
            optWord = daoSession.getTGpWordDao().load(optWordId);
        }
        return optWord;
    }

    /**
     * Returns the same lazily loaded word as getOptWord; wordId is not used for the lookup.
     */
    public TGpWord getWord() {
        return getOptWord();
    }
}
