/*
 * Holds one row of gp_word: an id, a lemma with optional American and British spellings, a cn
 * text, a first part of speech and two phonetic strings. Besides these column fields it keeps
 * related lists and a study log that load lazily through the DaoSession TGpWordDao attaches. The
 * list getters dereference that session, so attachDaoSession must run before they are called. Each
 * related value is cached after its first successful query, so later database changes are not seen
 * by an entity that has already loaded them.
 */
package com.zalrotia.grapes.dbcp._apis_.dao;

import java.util.List;

/**
 * Entity mapped to table "gp_word".
 */
public class TGpWord {

    /**
     * Primitive, so a new word has id 0 until it is set. TGpWordDao always binds this value as the
     * key.
     */
    private long id;
    private String lemma;
    private String usLemma;
    private String ukLemma;
    private String cn;
    private String posFirst;
    private String ukPhonetic;
    private String usPhonetic;

    public TGpWord() {
    }

    public TGpWord(long id, String lemma, String usLemma, String ukLemma, String cn, String posFirst, String ukPhonetic, String usPhonetic) {
        this.id = id;
        this.lemma = lemma;
        this.usLemma = usLemma;
        this.ukLemma = ukLemma;
        this.cn = cn;
        this.posFirst = posFirst;
        this.ukPhonetic = ukPhonetic;
        this.usPhonetic = usPhonetic;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLemma() {
        return lemma;
    }

    public void setLemma(String lemma) {
        this.lemma = lemma;
    }

    /** The American spelling, or the lemma when both spellings agree. */
    public String getUsLemma() {
        // TGpWordDao binds the value returned here, so a null usLemma is written to us_lemma as
        // the lemma. For example, usLemma null with lemma "apple" stores "apple".
        return usLemma != null ? usLemma : lemma;
    }

    public void setUsLemma(String usLemma) {
        this.usLemma = usLemma;
    }

    /** The British spelling, or the lemma when both spellings agree. */
    public String getUkLemma() {
        // Same fallback for the British spelling, which also applies when TGpWordDao binds
        // uk_lemma.
        return ukLemma != null ? ukLemma : lemma;
    }

    public void setUkLemma(String ukLemma) {
        this.ukLemma = ukLemma;
    }

    public String getCn() {
        return cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public String getPosFirst() {
        return posFirst;
    }

    public void setPosFirst(String posFirst) {
        this.posFirst = posFirst;
    }

    public String getUkPhonetic() {
        return ukPhonetic;
    }

    public void setUkPhonetic(String ukPhonetic) {
        this.ukPhonetic = ukPhonetic;
    }

    public String getUsPhonetic() {
        return usPhonetic;
    }

    public void setUsPhonetic(String usPhonetic) {
        this.usPhonetic = usPhonetic;
    }

    /** Used for active entity operations. */
    private transient DaoSession daoSession;

    /**
     * Null means not yet loaded. Each getter below queries once and then keeps the list it
     * received.
     */
    private List<TGpWordTranslation> translations;
    private List<WordSimilarRel> similarRels;
    private List<WordSynonymsRel> synonymRels;
    private List<TGpWordPartOfSpeechRel> partOfSpeechRels;
    private List<TGpWordPhraseRel> phraseRels;

    public void attachDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public String phoneticUs() {
        return usPhonetic;
    }

    public String phoneticUk() {
        return ukPhonetic;
    }

    /** To-many relationship, resolved on first access. */
    public List<TGpWordTranslation> getTranslations() {
        if (translations == null) {
            // Queries by this word's id through the attached session. Later calls return the same
            // list without querying again.
            translations = daoSession.getTGpWordTranslationDao().findByWordId(id);
        }
        return translations;
    }

    /** To-many relationship, resolved on first access. */
    public List<WordSimilarRel> getSimilarRels() {
        if (similarRels == null) {
            similarRels = daoSession.getTGpWordSimilarRelDao().listByWordId(id);
        }
        return similarRels;
    }

    /** To-many relationship, resolved on first access. */
    public List<WordSynonymsRel> getSynonymRels() {
        if (synonymRels == null) {
            synonymRels = daoSession.getTGpWordSynonymsRelDao().findByWordId(id);
        }
        return synonymRels;
    }

    /** To-many relationship, resolved on first access. */
    public List<TGpWordPartOfSpeechRel> getPartOfSpeechRels() {
        if (partOfSpeechRels == null) {
            // Uses the session DAO's query keyed by this word's id, and caches the result like the
            // other lists.
            partOfSpeechRels = daoSession.getTGpWordPartOfSpeechRelDao()._queryTGpWord_PartOfSpeechRels(id);
        }
        return partOfSpeechRels;
    }

    /** To-many relationship, resolved on first access. */
    public List<TGpWordPhraseRel> getPhraseRels() {
        if (phraseRels == null) {
            phraseRels = daoSession.getTGpWordPhraseRelDao()._queryTGpWord_PhraseRels(id);
        }
        return phraseRels;
    }

    /**
     * Returns the same value as getId.
     */
    public long getWordId() {
        return id;
    }

    private UserWordLog wordLog;

    /** To-one relationship: the user's study log of this word, loaded on first access; null when unlearned. */
    public UserWordLog getWordLog() {
        // Unlike the list getters, this one checks the session and returns null for a detached
        // entity. A word with no log row also stays null, so it is queried again on every call.
        if (wordLog == null && daoSession != null) {
            // The log is loaded by a primary key equal to this word's id, so each word has at most
            // one log row.
            wordLog = daoSession.getTUserWordLogDao().load(id);
        }
        return wordLog;
    }
}
