/*
 * Builds the HTML for a fill-in-the-blank question, with each blank pre-filled from the user's
 * saved answer, and publishes it through questionHtmlLiveData. setData is the entry point. It
 * stores the question, works out the accepted answers for each blank (a strong-relation map when
 * QuestionUtil recognises one, otherwise the question's own answer list), and swaps every
 * placeholder for a FillBlankHtml blank.
 */
package com.zalrotia.grapes.homeworkmodule.mvvm.vm.fragment.process

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import com.dalvimex.fillblankview.FillBlankHtml
import com.zalrotia.grapes.homeworkmodule.bean.HomeworkDetailsBean
import com.zalrotia.grapes.homeworkmodule.bean.HomeworkQuestionWrapper
import com.zalrotia.grapes.homeworkmodule.util.QuestionUtil
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import javax.inject.Inject

class ProcessFillVM @Inject constructor(
    application: Application,
    netStatusHelper: NetStatusHelper
) : BaseProcessVM(application, netStatusHelper) {

    var fillQuestion: HomeworkDetailsBean.FillQuestion? = null

    val questionHtmlLiveData = MutableLiveData<String>()

    override fun setData(q: HomeworkQuestionWrapper) {
        super.setData(q)
        fillQuestion = q.question as HomeworkDetailsBean.FillQuestion
        // A null userAnswer gives an empty list, so every blank renders with an empty answer.
        val list = (q.userAnswer?.split(",")) ?: listOf()
        var index = -1
        val strongAnswers = dealStrongAnswer(fillQuestion!!)
        // Each "#$#$" placeholder becomes a blank rendered with the user's answer at that position
        val questionHtml = fillQuestion!!.questionBody.replace("#\\$#\\$".toRegex()) {
            // Placeholders are numbered from 0 in order. With two blanks and userAnswer "a", the
            // first blank gets "a" and the second gets "", because list.size 1 is not greater than
            // 1.
            index++
            val answer = if (list.size > index) list[index] else ""
            return@replace if (strongAnswers != null)
                FillBlankHtml.blank(strongAnswers[index]!!, answer)
            else
                FillBlankHtml.blank(fillQuestion!!.answer[index].split("||"), answer)
        }.replace("\n", "<br>")
        // postValue lets setData be called off the main thread.
        questionHtmlLiveData.postValue(questionHtml)
    }

    private fun dealStrongAnswer(question: HomeworkDetailsBean.FillQuestion): Map<Int, List<String>>? {
        if (!QuestionUtil.isStrongRelationQuestion(question)) {
            return null
        }
        val strongAnswers = QuestionUtil.parseStrongRelationAnswer(question)
        return strongAnswers
    }

}
