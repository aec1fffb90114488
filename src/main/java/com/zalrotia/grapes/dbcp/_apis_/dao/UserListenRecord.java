/*
 * Plain data holder for a record with an id, a start and end time, a count and a raw byte payload,
 * with a full constructor and a getter and setter for each field.
 */
package com.zalrotia.grapes.dbcp._apis_.dao;

public class UserListenRecord {

  	/**
  	 * Boxed Long so it can be null, unlike the primitive fields, which are 0 after the no-argument
  	 * constructor.
  	 */
  	Long id;

	/**
	 * 开始时间
	 */
	long startTime;

	/**
	 * 结束时间
	 */
	long endTime;

	/**
	 * 次数
	 */
	int count;

	/**
	 * The array is stored and returned by reference in the constructor, setter and getter, so a
	 * change made through any holder is seen by all of them.
	 */
	byte[] payload;

	public UserListenRecord(Long id, long startTime, long endTime, int count, byte[] payload) {
			this.id = id;
			this.startTime = startTime;
			this.endTime = endTime;
			this.count = count;
			this.payload = payload;
		}

	public UserListenRecord() {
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

	/**
	 * 次数
	 */
	public int getCount() {
		return count;
	} 

	/**
	 * 次数
	 */
	public void setCount(int count) {
		this.count = count;
	}

	public byte[] getPayload() {
		return payload;
	} 

	public void setPayload(byte[] payload) {
		this.payload = payload;
	}
}
