/*
 * Entity for one row of user_word_log, one per word, holding ten values that TUserWordLogDao
 * writes and reads in constructor order. Every field is a primitive, so nothing here can be null.
 * The no-argument constructor leaves every value at 0, including wordId.
 */
package com.zalrotia.grapes.dbcp._apis_.dao;

public class UserWordLog {

  	/**
	 * 主键
	 */
	long wordId;

	/**
	 * 熟悉度
	 */
	int fm;

	/**
	 * 历史熟悉度
	 */
	int fmOld;

	/**
	 * 上次测试时间
	 */
	long lastTestTime;

	/**
	 * 下次测试时间
	 */
	long nextTestTime;

	/**
	 * 记忆时间
	 */
	long timeForget;

	/**
	 * 熟悉程度
	 */
	int fmLevel;

	/**
	 * 词书id
	 */
	long categoryId;

	/**
	 * 词书父id（大分类)
	 */
	long categoryParentId;

	/**
	 * 不熟悉时间
	 */
	long unFamiliarTime;

	/**
	 * Parameter order is the table's column order, word_id through unfamiliar_time, which
	 * readEntity relies on when it calls this constructor.
	 */
	public UserWordLog(long wordId, int fm, int fmOld, long lastTestTime, long nextTestTime, long timeForget, int fmLevel, long categoryId, long categoryParentId, long unFamiliarTime) {
			this.wordId = wordId;
			this.fm = fm;
			this.fmOld = fmOld;
			this.lastTestTime = lastTestTime;
			this.nextTestTime = nextTestTime;
			this.timeForget = timeForget;
			this.fmLevel = fmLevel;
			this.categoryId = categoryId;
			this.categoryParentId = categoryParentId;
			this.unFamiliarTime = unFamiliarTime;
		}

	public UserWordLog() {
		}

	/**
	 * 主键
	 */
	public long getWordId() {
		return wordId;
	} 

	/**
	 * 主键
	 */
	public void setWordId(long wordId) {
		// wordId is the table's primary key, so changing it on a loaded entity makes a later
		// update target a different row.
		this.wordId = wordId;
	}

	/**
	 * 熟悉度
	 */
	public int getFm() {
		return fm;
	} 

	/**
	 * 熟悉度
	 */
	public void setFm(int fm) {
		this.fm = fm;
	}

	/**
	 * 历史熟悉度
	 */
	public int getFmOld() {
		return fmOld;
	} 

	/**
	 * 历史熟悉度
	 */
	public void setFmOld(int fmOld) {
		// Stored in column fm_old; query code refers to it as property oldFm.
		this.fmOld = fmOld;
	}

	/**
	 * 上次测试时间
	 */
	public long getLastTestTime() {
		return lastTestTime;
	} 

	/**
	 * 上次测试时间
	 */
	public void setLastTestTime(long lastTestTime) {
		this.lastTestTime = lastTestTime;
	}

	/**
	 * 下次测试时间
	 */
	public long getNextTestTime() {
		return nextTestTime;
	} 

	/**
	 * 下次测试时间
	 */
	public void setNextTestTime(long nextTestTime) {
		this.nextTestTime = nextTestTime;
	}

	/**
	 * 记忆时间
	 */
	public long getTimeForget() {
		return timeForget;
	} 

	/**
	 * 记忆时间
	 */
	public void setTimeForget(long timeForget) {
		this.timeForget = timeForget;
	}

	/**
	 * 熟悉程度
	 */
	public int getFmLevel() {
		return fmLevel;
	} 

	/**
	 * 熟悉程度
	 */
	public void setFmLevel(int fmLevel) {
		// The columns for fmLevel, fm and lastTestTime form the table's composite index, in that
		// order.
		this.fmLevel = fmLevel;
	}

	/**
	 * 词书id
	 */
	public long getCategoryId() {
		return categoryId;
	} 

	/**
	 * 词书id
	 */
	public void setCategoryId(long categoryId) {
		this.categoryId = categoryId;
	}

	/**
	 * 词书父id（大分类)
	 */
	public long getCategoryParentId() {
		return categoryParentId;
	} 

	/**
	 * 词书父id（大分类)
	 */
	public void setCategoryParentId(long categoryParentId) {
		this.categoryParentId = categoryParentId;
	}

	/**
	 * 不熟悉时间
	 */
	public long getUnFamiliarTime() {
		return unFamiliarTime;
	} 

	/**
	 * 不熟悉时间
	 */
	public void setUnFamiliarTime(long unFamiliarTime) {
		this.unFamiliarTime = unFamiliarTime;
	}
}
