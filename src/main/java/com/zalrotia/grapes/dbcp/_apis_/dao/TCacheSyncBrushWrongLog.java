/*
 * Holds one cache_sync_brush_wrong_log row, whose only column, word_id, is the table's primary
 * key; TCacheSyncBrushWrongLogDao builds and reads it.
 */
package com.zalrotia.grapes.dbcp._apis_.dao;

/**
 * Entity mapped to table "cache_sync_brush_wrong_log".
 */
public class TCacheSyncBrushWrongLog {

    private long wordId;

    public TCacheSyncBrushWrongLog() {
    }

    public TCacheSyncBrushWrongLog(long wordId) {
        this.wordId = wordId;
    }

    public long getWordId() {
        return wordId;
    }

    public void setWordId(long wordId) {
        this.wordId = wordId;
    }
}
