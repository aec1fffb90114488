/*
 * Holds one row of user_listen_mock_log: a boxed paper id and score, the user's answer text, a
 * long time value and an int sync value.
 */
package com.zalrotia.grapes.dbcp._apis_.dao;

/**
 * Entity mapped to table "user_listen_mock_log".
 */
public class TUserListenMockLog {

    /**
     * Boxed, so it can be null; the primitive fields below default to 0 instead.
     */
    private Long paperId;
    /**
     * A Float, so a missing score is null rather than 0.0.
     */
    private Float score;
    private String userAnswer;
    private long time;
    /**
     * An int rather than a boolean; callers set and compare numbers.
     */
    private int sync;

    public TUserListenMockLog() {
    }

    public TUserListenMockLog(Long paperId, Float score, String userAnswer, long time, int sync) {
        this.paperId = paperId;
        this.score = score;
        this.userAnswer = userAnswer;
        this.time = time;
        this.sync = sync;
    }

    public Long getPaperId() {
        return paperId;
    }

    public void setPaperId(Long paperId) {
        this.paperId = paperId;
    }

    public Float getScore() {
        return score;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getSync() {
        return sync;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }
}
