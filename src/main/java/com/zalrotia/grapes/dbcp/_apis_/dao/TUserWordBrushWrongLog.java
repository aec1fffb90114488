/*
 * Holds one row of user_word_brush_wrong_log, keyed by a primitive word id, with a last test time,
 * an int wrong count and a wrongTime string. getFrequency and setFrequency read and write the same
 * wrongFrequency field as getWrongFrequency and setWrongFrequency.
 */
package com.zalrotia.grapes.dbcp._apis_.dao;

/**
 * Entity mapped to table "user_word_brush_wrong_log".
 */
public class TUserWordBrushWrongLog {

    /**
     * Also the table's primary key, so it has no null state; a new object starts at 0.
     */
    private long wordId;
    private long lastTestTime;
    private int wrongFrequency;
    private String wrongTime;

    public TUserWordBrushWrongLog() {
    }

    public TUserWordBrushWrongLog(long wordId, long lastTestTime, int wrongFrequency, String wrongTime) {
        this.wordId = wordId;
        this.lastTestTime = lastTestTime;
        this.wrongFrequency = wrongFrequency;
        this.wrongTime = wrongTime;
    }

    public long getWordId() {
        return wordId;
    }

    public void setWordId(long wordId) {
        this.wordId = wordId;
    }

    public long getLastTestTime() {
        return lastTestTime;
    }

    public void setLastTestTime(long lastTestTime) {
        this.lastTestTime = lastTestTime;
    }

    public int getWrongFrequency() {
        return wrongFrequency;
    }

    public void setWrongFrequency(int wrongFrequency) {
        this.wrongFrequency = wrongFrequency;
    }

    public String getWrongTime() {
        return wrongTime;
    }

    public void setWrongTime(String wrongTime) {
        this.wrongTime = wrongTime;
    }

    public int getFrequency() {
        return wrongFrequency;
    }

    /**
     * Writes wrongFrequency, so a value set here is what getWrongFrequency returns.
     */
    public void setFrequency(int frequency) {
        this.wrongFrequency = frequency;
    }
}
