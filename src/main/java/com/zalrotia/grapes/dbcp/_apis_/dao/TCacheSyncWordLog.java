/*
 * Holds one cache_sync_word_log row: a single long wordId, which is the table's primary key, for
 * TCacheSyncWordLogDao to bind and read.
 */
package com.zalrotia.grapes.dbcp._apis_.dao;

/**
 * Entity mapped to table "cache_sync_word_log".
 */
public class TCacheSyncWordLog {

    private long wordId;

    public TCacheSyncWordLog() {
    }

    public TCacheSyncWordLog(long wordId) {
        this.wordId = wordId;
    }

    public long getWordId() {
        return wordId;
    }

    public void setWordId(long wordId) {
        this.wordId = wordId;
    }
}
