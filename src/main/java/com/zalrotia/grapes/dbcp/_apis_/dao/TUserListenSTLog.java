/*
 * Holds one row of user_listen_specilized_training_log: a boxed id, the user's answer as text and
 * an int sync value. Its DAO stores userAnswer in a column named last_options.
 */
package com.zalrotia.grapes.dbcp._apis_.dao;

/**
 * Entity mapped to table "user_listen_specilized_training_log".
 */
public class TUserListenSTLog {

    /**
     * Null until insertion assigns it through the DAO.
     */
    private Long id;
    private String userAnswer;
    private int sync;

    public TUserListenSTLog() {
    }

    public TUserListenSTLog(Long id, String userAnswer, int sync) {
        this.id = id;
        this.userAnswer = userAnswer;
        this.sync = sync;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public int getSync() {
        return sync;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }
}
