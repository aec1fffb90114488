/*
 * Plain data holder for a named tag with a count and an optional id.
 */
package com.zalrotia.grapes.dbcp._apis_.dao;

public class UserWordTag {

  	/**
  	 * Boxed Long so an instance can exist without an id; the primitive count starts at 0 through
  	 * the no-argument constructor.
  	 */
  	Long id;

	/**
	 * 标签
	 */
	String name;

	/**
	 * 计数
	 */
	int count;

	public UserWordTag(Long id, String name, int count) {
			this.id = id;
			this.name = name;
			this.count = count;
		}

	public UserWordTag() {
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
	 * 标签
	 */
	public String getName() {
		return name;
	} 

	/**
	 * 标签
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 计数
	 */
	public int getCount() {
		return count;
	} 

	/**
	 * 计数
	 */
	public void setCount(int count) {
		this.count = count;
	}
}
