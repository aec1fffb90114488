/*
 * Plain holder for one row of five fields, with getters and setters and no other logic.
 */
package com.zalrotia.grapes.dbcp._apis_.dao;

/**
 * Entity mapped to table "cache_homework_b".
 */
public class TCacheHomeworkB {

    /**
     * Both ids are primitive longs, so they can never be null; an instance made with the no-arg
     * constructor has 0 in each, as it does for status, while type and answer start as null.
     */
    private long questionId;
    private long homeworkId;
    private String type;
    private int status;
    private String answer;

    public TCacheHomeworkB() {
    }

    /**
     * Arguments go in field order.
     */
    public TCacheHomeworkB(long questionId, long homeworkId, String type, int status, String answer) {
        this.questionId = questionId;
        this.homeworkId = homeworkId;
        this.type = type;
        this.status = status;
        this.answer = answer;
    }

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public long getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(long homeworkId) {
        this.homeworkId = homeworkId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
