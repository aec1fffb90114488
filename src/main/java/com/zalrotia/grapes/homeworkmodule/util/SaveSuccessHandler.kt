/*
 * Consumes a BaseBean response wrapping a String: when it reports success, the homework given at
 * construction is marked synced in the factory, and a failed response changes nothing.
 */
package com.zalrotia.grapes.homeworkmodule.util

import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomework
import com.zalrotia.grapes.homeworkmodule.cache.HomeworkFactory
import com.zalrotia.grapes.netcp._apis_.BaseBean
import io.reactivex.functions.Consumer

internal class SaveSuccessHandler(
    private val factory: HomeworkFactory,
    private val homework: TCacheHomework
) : Consumer<BaseBean<String>> {

    override fun accept(t: BaseBean<String>) {
        handleResponse(t)
    }

    private fun handleResponse(t: BaseBean<String>) {
        if (t.success) {
            factory.markSynced(
                homework.id
            )
        }
    }
}
