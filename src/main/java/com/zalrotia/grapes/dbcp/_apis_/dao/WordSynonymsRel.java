/*
 * Holds one row linking a word sense to a word and to a synonym group, with sort order and grade.
 * It lazily resolves two of its ids: optWordId to a TGpWord through the TGpWord DAO, and
 * synonymsId to a Synonyms through the TGpWordSynonyms DAO. Both lookups need a DaoSession from
 * attachDaoSession first; without one the getters return only what a setter cached. wordSenseId is
 * stored but not resolved.
 */
package com.zalrotia.grapes.dbcp._apis_.dao;

/**
 * Entity mapped to table "gp_word_synonyms_rel".
 */
public class WordSynonymsRel {

    private long id;
    private long wordSenseId;
    private long optWordId;
    private long synonymsId;
    private int sortOrder;
    private int grade;

    public WordSynonymsRel() {
    }

    public WordSynonymsRel(long id, long wordSenseId, long optWordId, long synonymsId, int sortOrder, int grade) {
        this.id = id;
        this.wordSenseId = wordSenseId;
        this.optWordId = optWordId;
        this.synonymsId = synonymsId;
        this.sortOrder = sortOrder;
        this.grade = grade;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getWordSenseId() {
        return wordSenseId;
    }

    public void setWordSenseId(long wordSenseId) {
        this.wordSenseId = wordSenseId;
    }

    public long getOptWordId() {
        return optWordId;
    }

    public void setOptWordId(long optWordId) {
        this.optWordId = optWordId;
    }

    public long getSynonymsId() {
        return synonymsId;
    }

    public void setSynonymsId(long synonymsId) {
        this.synonymsId = synonymsId;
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
     * Filled by setOptWord or the first successful load; changing optWordId does not clear it.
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
        // Queries only when the cache is empty and a session is attached; a missing row leaves
        // null, so the query repeats on the next call.
        if (optWord == null && daoSession != null) {
            optWord = daoSession.getTGpWordDao().load(optWordId);
        }
        return optWord;
    }

    public TGpWord getWord() {
        return getOptWord();
    }

    /**
     * Cache for the synonym group, kept apart from the word cache; setSynonyms fills it directly
     * so no load happens.
     */
    private Synonyms wordSynonyms;

    public void setSynonyms(Synonyms wordSynonyms) {
        this.wordSynonyms = wordSynonyms;
    }

    /** The synonym group, loaded on first access. */
    public Synonyms getWordSynonyms() {
        // Same lazy rule as getOptWord, keyed by synonymsId: with synonymsId 7 and a session
        // attached, the first call loads row 7 and later calls return the cached object.
        if (wordSynonyms == null && daoSession != null) {
            wordSynonyms = daoSession.getTGpWordSynonymsDao().load(synonymsId);
        }
        return wordSynonyms;
    }
}
