/*
 * Maps one homework result to the Boolean Observable from factory.checkAnswers, after turning its
 * choice and fill items into cache rows under the homework id given at construction.
 */
package com.zalrotia.grapes.homeworkmodule.util

import com.zalrotia.grapes.homeworkmodule.bean.BHomeworkResultBean
import com.zalrotia.grapes.homeworkmodule.cache.HomeworkFactory
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class AnswerChecker(
    private val homeworkId: Long,
    private val factory: HomeworkFactory
) :
    Function<BHomeworkResultBean, Observable<Boolean>> {
    override fun apply(result: BHomeworkResultBean): Observable<Boolean> {
        return checkAllAnswers(result)
    }

    private fun checkAllAnswers(result: BHomeworkResultBean): Observable<Boolean> {
        // 将题目选项转换为数据表需要的数据
        val choice = HomeworkUtil.changeToBHomeworkCache(result.choice, homeworkId, result.type)

        // 将题目填空转换为数据表需要的数据
        val fill = HomeworkUtil.changeToBHomeworkCache(result.fill, homeworkId, result.type)

        // 定义全部题目合并的结果
        val allQuestions = ArrayList(choice.first)
        // Choice rows come before fill rows in the merged list, and only the first element of each
        // conversion pair is used.
        allQuestions.addAll(fill.first)

        // 保存答案到数据库
        return factory.checkAnswers(allQuestions)
    }
}
