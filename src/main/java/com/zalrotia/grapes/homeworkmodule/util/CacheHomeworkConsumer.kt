/*
 * Consumer that, on every item it receives, asks the factory to cache a one-element list holding
 * the homework given at construction.
 */
package com.zalrotia.grapes.homeworkmodule.util

import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomework
import com.zalrotia.grapes.homeworkmodule.cache.HomeworkFactory
import io.reactivex.functions.Consumer

internal class CacheHomeworkConsumer(
    private val factory: HomeworkFactory,
    private val homework: TCacheHomework
) : Consumer<TCacheHomework> {

    override fun accept(t: TCacheHomework) {
        onHomeworkCached(t)
    }

    // 缓存的是构造时传入的作业，而非回调参数
    private fun onHomeworkCached(t: TCacheHomework) = factory.cacheHomeworks(listOf(homework))
}
