/*
 * Holds one row of per-day word study figures: a nullable dateId key, the day's total time, four
 * word counts and a sum. The DAO fills it through the all-args constructor or the setters when
 * reading a cursor. getDayKey/setDayKey and getLearnedTotal/setLearnedTotal read and write the
 * same fields as dateId and wordSum under other names.
 */
package com.zalrotia.grapes.dbcp._apis_.dao;

/**
 * Entity mapped to table "user_word_daily_statistics".
 */
public class TUserWordDailyStatistics {

    /**
     * Boxed so it can be null before the row is stored; the DAO treats null as "no key yet" and
     * binds nothing for column 1.
     */
    private Long dateId;
    private long timeTotalToday;
    private int wordNumNew;
    private int wordNumReview;
    private int wordNumFamiliar;
    private int wordNumTooEasy;
    private int wordSum;

    public TUserWordDailyStatistics() {
    }

    public TUserWordDailyStatistics(Long dateId, long timeTotalToday, int wordNumNew, int wordNumReview, int wordNumFamiliar, int wordNumTooEasy, int wordSum) {
        this.dateId = dateId;
        this.timeTotalToday = timeTotalToday;
        this.wordNumNew = wordNumNew;
        this.wordNumReview = wordNumReview;
        this.wordNumFamiliar = wordNumFamiliar;
        this.wordNumTooEasy = wordNumTooEasy;
        this.wordSum = wordSum;
    }

    public Long getDateId() {
        return dateId;
    }

    public void setDateId(Long dateId) {
        this.dateId = dateId;
    }

    public long getTimeTotalToday() {
        return timeTotalToday;
    }

    public void setTimeTotalToday(long timeTotalToday) {
        this.timeTotalToday = timeTotalToday;
    }

    public int getWordNumNew() {
        return wordNumNew;
    }

    public void setWordNumNew(int wordNumNew) {
        this.wordNumNew = wordNumNew;
    }

    public int getWordNumReview() {
        return wordNumReview;
    }

    public void setWordNumReview(int wordNumReview) {
        this.wordNumReview = wordNumReview;
    }

    public int getWordNumFamiliar() {
        return wordNumFamiliar;
    }

    public void setWordNumFamiliar(int wordNumFamiliar) {
        this.wordNumFamiliar = wordNumFamiliar;
    }

    public int getWordNumTooEasy() {
        return wordNumTooEasy;
    }

    public void setWordNumTooEasy(int wordNumTooEasy) {
        this.wordNumTooEasy = wordNumTooEasy;
    }

    public int getWordSum() {
        return wordSum;
    }

    public void setWordSum(int wordSum) {
        this.wordSum = wordSum;
    }

    /**
     * Unboxes dateId, so it throws a NullPointerException while dateId is still null, where
     * getDateId would return the null.
     */
    public long getDayKey() {
        return dateId;
    }

    /**
     * Writes the same field as setDateId, so either setter changes the row's primary key.
     */
    public void setDayKey(long dayKey) {
        this.dateId = dayKey;
    }

    /**
     * Returns the stored wordSum as is; it is not computed from the four count fields.
     */
    public int getLearnedTotal() {
        return wordSum;
    }

    public void setLearnedTotal(int learnedTotal) {
        this.wordSum = learnedTotal;
    }
}
