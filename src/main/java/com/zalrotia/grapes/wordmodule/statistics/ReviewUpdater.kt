/*
 * Puts each given word log into the review state with fm 210 and saves the whole list in one
 * updateInTx call. Every log gets its next test time from StudyIntervalDays, whatever its previous
 * fm.
 */
package com.zalrotia.grapes.wordmodule.statistics

import com.zalrotia.grapes.common.util.DateTimeUtil
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.dbcp._apis_.dao.UserWordLog
import com.zalrotia.grapes.wordmodule.constants.WordState
import com.zalrotia.grapes.wordmodule.distractor.StudyIntervalDays

class ReviewUpdater(
    private val wordLogs: List<UserWordLog>,
    private val session: DaoSession
) : Function0<Unit> {
    override fun invoke() {
        updateReviewStates()
    }

    fun updateReviewStates() {
        for (wordLog in wordLogs) {
            // This is read before fm is overwritten so that the old value reaches both fmOld and
            // the interval calculation.
            val oldFm = wordLog.fm
            wordLog.fm = 210
            wordLog.fmOld = oldFm
            wordLog.fmLevel = WordState.REVIEW.value
            wordLog.lastTestTime = DateTimeUtil.getCurrentTimeMillis()
            wordLog.nextTestTime = StudyIntervalDays.getNextTestTimeByNextFm(oldFm, wordLog.fm)
        }
        session.getUserWordLogDao().updateInTx(wordLogs)
    }
}
