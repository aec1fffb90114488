/*
 * When invoked, writes the items to the batch entity table in a single insertOrReplaceInTx call.
 */
package com.zalrotia.grapes.wordmodule.statistics

import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession

class InsertBatchTask(
    private val session: DaoSession,
    private val items: List<Any>
) : Function0<Unit> {
    override fun invoke() {
        insertBatch()
    }

    fun insertBatch() {
        session.getBatchEntityDao().insertOrReplaceInTx(items)
    }
}
