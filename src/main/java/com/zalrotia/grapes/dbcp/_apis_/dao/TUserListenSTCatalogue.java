/*
 * Holds one row of user_listen_specilized_training_catalogue: a boxed id, an int score, an end
 * time that may be null, and an int sync value.
 */
package com.zalrotia.grapes.dbcp._apis_.dao;

/**
 * Entity mapped to table "user_listen_specilized_training_catalogue".
 */
public class TUserListenSTCatalogue {

    private Long id;
    private int score;
    /**
     * A boxed Long, so it can be null, while score and sync default to 0.
     */
    private Long endTime;
    private int sync;

    public TUserListenSTCatalogue() {
    }

    public TUserListenSTCatalogue(Long id, int score, Long endTime, int sync) {
        this.id = id;
        this.score = score;
        this.endTime = endTime;
        this.sync = sync;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public int getSync() {
        return sync;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }
}
