/*
 * Parses a cached homework's result JSON into a list of result beans with ResultListTypeToken.
 * Unlike HomeworkPairParser, it does not check for a null or empty result string first.
 */
package com.zalrotia.grapes.homeworkmodule.util

import com.google.gson.Gson
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomework
import com.zalrotia.grapes.homeworkmodule.bean.BHomeworkResultBean
import io.reactivex.functions.Function

internal class ResultListParser(private val gson: Gson) : Function<TCacheHomework, List<BHomeworkResultBean>> {
    override fun apply(homework: TCacheHomework): List<BHomeworkResultBean> {
        return parseResults(homework)
    }

    private fun parseResults(homework: TCacheHomework): List<BHomeworkResultBean> =
        gson.fromJson<List<BHomeworkResultBean>>(homework.result, ResultListTypeToken().type)
}
