package com.zalrotia.grapes.wordmodule.distractor

import com.zalrotia.grapes.common.util.DateTimeUtil

object StudyIntervalDays {

    const val DELAY_NEXT_TIME = -1L

    const val EMPTY_NEXT_TIME = -100L

    private val studyDays = arrayOf(0,1,2,4)

    /**
     * 根据新、旧的FM degree，换个下次复习的时间，
     * 跨越多个等级时，将各等级的间隔天数累加
     * @param oldFm 旧的FM
     * @param newFm 新的FM
     * return [DELAY_NEXT_TIME] 稍后提醒，高间隔；
     */
    fun getNextTestTimeByNextFm(oldFm: Int, newFm: Int): Long {

        val oldDay = oldFm / 100
        val newDay = newFm / 100

        val result: Long

        // Only levels 1 to 4 have an interval. An fm below 100 or of 500 or more returns DELAY_NEXT_TIME.
        if (newDay >= 1 && newDay - 1 < studyDays.size) {
            result = if (oldDay >= newDay) {
                DateTimeUtil.getTimestampAfterDays(studyDays[newDay - 1])
            } else {
                // The intervals of every level passed are added up. For example, fm 100 to 400
                // covers levels 2 to 4, so 1+2+4 = 7 days.
                val sum = (oldDay + 1..newDay).sumBy { studyDays[it - 1] }
                DateTimeUtil.getTimestampAfterDays(sum)
            }
        } else {
            result = DELAY_NEXT_TIME
        }
        return result
    }

}
