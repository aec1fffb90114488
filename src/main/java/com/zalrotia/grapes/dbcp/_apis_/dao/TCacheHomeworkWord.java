/*
 * Holds one cache_homework_word row in memory: a long wordId, which is the table's primary key,
 * and an int type. TCacheHomeworkWordDao fills it through the constructors and setters and reads
 * it through the getters.
 */
package com.zalrotia.grapes.dbcp._apis_.dao;

/**
 * Entity mapped to table "cache_homework_word".
 */
public class TCacheHomeworkWord {

    private long wordId;
    private int type;

    public TCacheHomeworkWord() {
    }

    public TCacheHomeworkWord(long wordId, int type) {
        this.wordId = wordId;
        this.type = type;
    }

    public long getWordId() {
        return wordId;
    }

    public void setWordId(long wordId) {
        this.wordId = wordId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
