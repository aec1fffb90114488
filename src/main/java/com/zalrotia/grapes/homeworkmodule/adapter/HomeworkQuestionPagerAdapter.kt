package com.zalrotia.grapes.homeworkmodule.adapter

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalrotia.grapes.common.adapter.BasePagerAdapter
import com.zalrotia.grapes.homeworkmodule.R
import com.zalrotia.grapes.homeworkmodule.bean.HomeworkDetailsBean
import com.zalrotia.grapes.homeworkmodule.bean.HomeworkQuestionWrapper
import com.zalrotia.grapes.homeworkmodule.util.QuestionUtil

/**
 * One page per question: the question with the user's answer and the right answer.
 */
class HomeworkQuestionPagerAdapter(private val list: List<HomeworkQuestionWrapper>) :
    BasePagerAdapter<HomeworkQuestionPagerAdapter.Holder>() {

    /**
     * The four TextViews are looked up once per inflated page and reused on each bind.
     */
    class Holder(itemView: View) : BasePagerAdapter.ViewHolder(itemView) {
        val body: TextView = itemView.findViewById(R.id.analysisBody)
        val userAnswer: TextView = itemView.findViewById(R.id.analysisUserAnswer)
        val rightAnswer: TextView = itemView.findViewById(R.id.analysisRightAnswer)
        val source: TextView = itemView.findViewById(R.id.analysisSource)
    }

    override fun getCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.homeworkmodule_item_question_analysis, parent, false))

    override fun onBindViewHolder(viewHolder: Holder, position: Int) {
        val wrapper = list[position]
        val context = viewHolder.body.context
        val question = wrapper.question
        // A null source shows as empty text.
        viewHolder.source.text = question.source ?: ""
        when (question) {
            is HomeworkDetailsBean.ChooseQuestion -> {
                // The options are split on "||" and lettered from 'A' by index. For example, "cat
                // || dog" becomes "A. cat" and "B. dog".
                val options = question.options.split("||").mapIndexed { i, s -> "${'A' + i}. ${s.trim()}" }
                viewHolder.body.text = (listOf(question.questionBody) + options).joinToString("\n")
                // The user's answer is stored as an option index in a string. "1" shows as B; a
                // null or non-numeric answer shows as empty.
                val user = wrapper.userAnswer?.toIntOrNull()
                viewHolder.userAnswer.text = context.getString(R.string.homework_user_answer, user?.let { "${'A' + it}" } ?: "")
                // answer is a zero-based index: 0 shows as A, 2 as C.
                viewHolder.rightAnswer.text = context.getString(R.string.homework_right_answer, "${'A' + question.answer}")
            }
            is HomeworkDetailsBean.FillQuestion -> {
                // The third value of the fill judgement is iterated to give one text per blank, in
                // order.
                val blanks = QuestionUtil.judgeFillQuestionAnswer(question, wrapper.userAnswer).third.iterator()
                // Each literal "#$#$" in the body is replaced in turn by the next blank text.
                // Placeholders left over when the texts run out become empty.
                val html = question.questionBody.replace("#\\$#\\$".toRegex()) { if (blanks.hasNext()) blanks.next() else "" }
                    .replace("\n", "<br>")
                // Newlines were turned into <br> because Html.fromHtml does not keep plain line
                // breaks.
                viewHolder.body.text = Html.fromHtml(html)
                viewHolder.userAnswer.text = context.getString(R.string.homework_user_answer, wrapper.userAnswer ?: "")
                // All accepted answers are joined with ", ". Any other question type shows only
                // its body.
                viewHolder.rightAnswer.text = context.getString(R.string.homework_right_answer, question.answer.joinToString(", "))
            }
            else -> viewHolder.body.text = question.questionBody
        }
    }
}
