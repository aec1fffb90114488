/*
 * Holds one translation row: its text, a group id, a type and a collocation value, keyed by a
 * primitive id and linked to a word through wordId. getLanguage and meaning read groupId and
 * content under other names.
 */
package com.zalrotia.grapes.dbcp._apis_.dao;

/**
 * Entity mapped to table "gp_word_translation".
 */
public class TGpWordTranslation {

    private long id;
    private long wordId;
    private String content;
    private int groupId;
    private int type;
    /**
     * Stored as an int rather than a boolean, so callers set and compare numbers.
     */
    private int hasColloc;

    public TGpWordTranslation() {
    }

    public TGpWordTranslation(long id, long wordId, String content, int groupId, int type, int hasColloc) {
        this.id = id;
        this.wordId = wordId;
        this.content = content;
        this.groupId = groupId;
        this.type = type;
        this.hasColloc = hasColloc;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getHasColloc() {
        return hasColloc;
    }

    public void setHasColloc(int hasColloc) {
        this.hasColloc = hasColloc;
    }

    /** The language group of this translation. */
    public int getLanguage() {
        // Reads the same field as getGroupId, so setGroupId changes what this returns.
        return groupId;
    }

    /** The text shown as this translation's meaning. */
    public String meaning() {
        // Returns the content field itself; setContent changes it, and it may be null.
        return content;
    }
}
