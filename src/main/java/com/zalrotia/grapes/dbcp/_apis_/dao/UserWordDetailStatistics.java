/*
 * Entity for one row of user_word_detail_statistics, as read and written by
 * TUserWordDetailStatisticsDao.
 */
package com.zalrotia.grapes.dbcp._apis_.dao;

public class UserWordDetailStatistics  {
	
  	/**
  	 * Null until the entity is inserted; the DAO leaves a null id unbound and then stores SQLite's
  	 * generated row id here.
  	 */
  	Long id;

	/**
	 * 统计开始日期
	 */
	long startTime;

	/**
	 * 统计结束日期
	 */
	long endTime;

	/**
	 * 新词详细
	 */
	String newWordDetail;

	/**
	 * 单词数量
	 */
	int reviewWordCount;

	/**
	 * Argument order matches the column order that readEntity reads: id, start, end, detail,
	 * count.
	 */
	public UserWordDetailStatistics(Long id, long startTime, long endTime, String newWordDetail, int reviewWordCount) {
			this.id = id;
			this.startTime = startTime;
			this.endTime = endTime;
			this.newWordDetail = newWordDetail;
			this.reviewWordCount = reviewWordCount;
		}

	public UserWordDetailStatistics() {
		}

	public Long getId() {
		return id;
	} 

	public void setId(Long id) {
		this.id = id;
	}

	public long getStartTime() {
		return startTime;
	} 

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	} 

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public String getNewWordDetail() {
		return newWordDetail;
	} 

	/**
	 * The column behind this field is NOT NULL, so a null value cannot be saved.
	 */
	public void setNewWordDetail(String newWordDetail) {
		this.newWordDetail = newWordDetail;
	}

	public int getReviewWordCount() {
		return reviewWordCount;
	} 

	public void setReviewWordCount(int reviewWordCount) {
		this.reviewWordCount = reviewWordCount;
	}
}
