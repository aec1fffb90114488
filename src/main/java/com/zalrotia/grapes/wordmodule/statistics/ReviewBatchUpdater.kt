/*
 * Puts each given word log into the review state and saves the whole list in one updateInTx call.
 * Each log moves its previous fm into fmOld and gets fm 200, the REVIEW level and the current time
 * as its last test time.
 */
package com.zalrotia.grapes.wordmodule.statistics

import com.zalrotia.grapes.common.util.DateTimeUtil
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.dbcp._apis_.dao.UserWordLog
import com.zalrotia.grapes.wordmodule.constants.WordState
import com.zalrotia.grapes.wordmodule.distractor.StudyIntervalDays

class ReviewBatchUpdater(
    private val wordLogs: List<UserWordLog>,
    private val session: DaoSession
) : Function0<Unit> {
    override fun invoke() {
        updateReviewBatch()
    }

    fun updateReviewBatch() {
        for (wordLog in wordLogs) {
            val oldFm = wordLog.fm
            wordLog.fm = 200
            wordLog.fmOld = oldFm
            wordLog.fmLevel = WordState.REVIEW.value
            wordLog.lastTestTime = DateTimeUtil.getCurrentTimeMillis()
            // A previous fm of 500 or more gets the fixed next test time -100, so old fm 600
            // yields -100. A previous fm of 300 goes through StudyIntervalDays with 300 and 200.
            if (oldFm >= 500) {
                wordLog.nextTestTime = -100L
            } else {
                wordLog.nextTestTime = StudyIntervalDays.getNextTestTimeByNextFm(oldFm, wordLog.fm)
            }
        }
        session.getUserWordLogDao().updateInTx(wordLogs)
    }
}
