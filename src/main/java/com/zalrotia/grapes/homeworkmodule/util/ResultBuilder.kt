/*
 * Turns a pair of homework sections and optional results into the home page data BH, with one
 * SummaryItem per section giving its done count and score. When save is true it writes to the
 * factory, blocking once per section, and the count is the Long the save chain returns; otherwise
 * it counts answered items locally.
 */
package com.zalrotia.grapes.homeworkmodule.util

import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomework
import com.zalrotia.grapes.homeworkmodule._apis_.BHomeworkBean
import com.zalrotia.grapes.homeworkmodule._apis_.HomePageHomeworkData
import com.zalrotia.grapes.homeworkmodule.bean.BHomeworkResultBean
import com.zalrotia.grapes.homeworkmodule.cache.HomeworkFactory
import io.reactivex.functions.Function

/**
 * homework and factory are public because SaveItemMapper reads them through this builder.
 */
internal class ResultBuilder(
    private val save: Boolean,
    val homework: TCacheHomework,
    val factory: HomeworkFactory
) : Function<Pair<List<BHomeworkBean>, List<BHomeworkResultBean>?>, HomePageHomeworkData.BH> {

    override fun apply(homeworkPair: Pair<List<BHomeworkBean>, List<BHomeworkResultBean>?>): HomePageHomeworkData.BH {
        return buildResults(homeworkPair)
    }

    private fun buildResults(homeworkPair: Pair<List<BHomeworkBean>, List<BHomeworkResultBean>?>): HomePageHomeworkData.BH {
        // 获取题目
        val bHomeworkBeans = homeworkPair.first

        // 获取结果列表
        val resultBeans = homeworkPair.second

        // 构建结果
        val result = bHomeworkBeans.map { bHomework ->
            // 定义完成数量
            var doneCount = 0

            // 完成情况
            var bHomeworkResult: BHomeworkResultBean? = null

            // Sections are matched to results by type, and the first result with that type is
            // used.
            if (save) {
                // 如果存储则添加记录
                doneCount = (if (resultBeans != null && resultBeans.any { it.type == bHomework.type }) {
                    // find runs only after any found a match, so the non-null assertion holds.
                    bHomeworkResult = resultBeans.find { it.type == bHomework.type }!!
                    // Saves the result, then SaveItemMapper saves the section record;
                    // blockingFirst waits for that Long and throws if the chain completes empty.
                    HomeworkUtil.saveBHomeworkResult(
                        bHomeworkResult,
                        homework.id,
                        factory
                    ).flatMap(SaveItemMapper(bHomework, this, homeworkPair)).blockingFirst()
                } else {
                    // With no matching result only a record is saved; if that Observable completes
                    // empty, blockingFirst(0L) makes the count 0.
                    factory.saveRecord(
                        homework.id,
                        bHomework.type
                    ).blockingFirst(0L)
                }).toInt()
            } else {
                if (resultBeans != null && resultBeans.any { it.type == bHomework.type }) {
                    // 从结果表中获取当前item的对应结果表
                    bHomeworkResult = resultBeans.find { it.type == bHomework.type }!!

                    // 计算已完成的题目数量
                    bHomeworkResult.choice.forEach {
                        // Any status other than 0 counts as done: choice statuses 1, 0, 2 with
                        // fill status 0 give doneCount 2.
                        if (it.status != 0) {
                            doneCount++
                        }
                    }

                    bHomeworkResult.fill.forEach {
                        if (it.status != 0) {
                            doneCount++
                        }
                    }
                }
            }

            // Score falls back to -1 when the section has no matching result.
            HomePageHomeworkData.BH.SummaryItem(
                bHomework,
                doneCount,
                bHomeworkResult?.score ?: -1
            )
        }

        // 构建首页需要的数据
        return HomePageHomeworkData.BH(
            homework,
            result
        )
    }
}
