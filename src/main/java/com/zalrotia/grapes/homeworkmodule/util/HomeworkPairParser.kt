/*
 * Parses a cached homework's JSON content and result strings into a pair of bean lists, the shape
 * that ResultBuilder takes as input.
 */
package com.zalrotia.grapes.homeworkmodule.util

import com.google.gson.Gson
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomework
import com.zalrotia.grapes.homeworkmodule._apis_.BHomeworkBean
import com.zalrotia.grapes.homeworkmodule.bean.BHomeworkResultBean
import io.reactivex.functions.Function

internal class HomeworkPairParser(private val gson: Gson) : Function<TCacheHomework, Pair<List<BHomeworkBean>, List<BHomeworkResultBean>?>> {

    override fun apply(homework: TCacheHomework): Pair<List<BHomeworkBean>, List<BHomeworkResultBean>?> {
        return parseHomeworkPair(homework)
    }

    private fun parseHomeworkPair(homework: TCacheHomework): Pair<List<BHomeworkBean>, List<BHomeworkResultBean>?> {
        // 解析作业内容
        val homeworkContents = gson.fromJson<List<BHomeworkBean>>(homework.content, BHomeworkTypeToken().type)

        // 解析作业结果
        val homeworkResults = if (homework.result.isNullOrEmpty()) {
            // A null or empty result string means no answers are stored, so the pair's second
            // element is null rather than an empty list; ResultBuilder checks for that null.
            null
        } else {
            gson.fromJson<List<BHomeworkResultBean>>(homework.result, ResultListToken().type)
        }

        return Pair(homeworkContents, homeworkResults)
    }
}
