/*
 * Plain data holder with an id, two time fields, a count and a last time; getVolumeId/setVolumeId
 * and getUnitId/setUnitId are second names for startTime and endTime, not separate fields.
 */
package com.zalrotia.grapes.dbcp._apis_.dao;

public class UserStudyCounter {

  	Long id;

	/**
	 * 开始时间
	 */
	long startTime;

	/**
	 * 结束时间
	 */
	long endTime;

	int count;

	long lastTime;

	public UserStudyCounter(Long id, long startTime, long endTime, int count, long lastTime) {
			this.id = id;
			this.startTime = startTime;
			this.endTime = endTime;
			this.count = count;
			this.lastTime = lastTime;
		}

	public UserStudyCounter() {
		}

	/**
	 * 主键
	 */
	public Long getId() {
		return id;
	} 

	/**
	 * 主键
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * 开始时间
	 */
	public long getStartTime() {
		return startTime;
	} 

	/**
	 * 开始时间
	 */
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	/**
	 * 结束时间
	 */
	public long getEndTime() {
		return endTime;
	} 

	/**
	 * 结束时间
	 */
	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public int getCount() {
		return count;
	} 

	public void setCount(int count) {
		this.count = count;
	}

	public long getLastTime() {
		return lastTime;
	} 

	public void setLastTime(long lastTime) {
		this.lastTime = lastTime;
	}

	/**
	 * As a brush-unit row: startTime holds the volume id and endTime the unit id.
	 */
	public long getVolumeId() {
		// Reads the same field as getStartTime: after setStartTime(7), getVolumeId() returns 7.
		return startTime;
	}

	public void setVolumeId(long volumeId) {
		// Overwrites startTime, so one instance cannot hold both a start time and a volume id.
		this.startTime = volumeId;
	}

	public long getUnitId() {
		return endTime;
	}

	public void setUnitId(long unitId) {
		// Overwrites endTime; getEndTime then returns the unit id.
		this.endTime = unitId;
	}
}
