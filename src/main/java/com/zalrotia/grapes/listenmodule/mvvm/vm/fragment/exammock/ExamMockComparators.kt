package com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.exammock

import com.zalrotia.grapes.listenmodule.bean.ExamMockResultBean
import com.zalrotia.grapes.listenmodule.bean.ExamMockSectionBean
import io.reactivex.functions.Function

/** Sections in paper order: by the number of their first question. */
class SectionComparator : Comparator<ExamMockSectionBean> {
    override fun compare(o1: ExamMockSectionBean, o2: ExamMockSectionBean): Int =
        firstSort(o1).compareTo(firstSort(o2))

    private fun firstSort(section: ExamMockSectionBean) =
        section.items.flatMap { it.questions }.minByOrNull { it.sort }?.sort ?: Int.MAX_VALUE
}

/** Sections in the order they are heard. */
class SectionTimeComparator : Comparator<ExamMockSectionBean> {
    override fun compare(o1: ExamMockSectionBean, o2: ExamMockSectionBean): Int = o1.startTime.compareTo(o2.startTime)
}

/** Articles in the order they are heard. */
class ArticleComparator : Comparator<ExamMockSectionBean.ExamMockArticleBean> {
    override fun compare(o1: ExamMockSectionBean.ExamMockArticleBean, o2: ExamMockSectionBean.ExamMockArticleBean): Int =
        o1.startTime.compareTo(o2.startTime)
}

/** Questions by their number. */
class QuestionComparator : Comparator<ExamMockSectionBean.ExamMockArticleBean.QuestionBean> {
    override fun compare(o1: ExamMockSectionBean.ExamMockArticleBean.QuestionBean,
                         o2: ExamMockSectionBean.ExamMockArticleBean.QuestionBean): Int = o1.sort.compareTo(o2.sort)
}

/**
 * Scores a paper: a question counts its score when the answer is right (choices by letter, fill-in
 * by any "||" alternative, case and outer blanks aside); each question is marked right (3) or
 * wrong (1).
 */
class ExamMockScoreMapper : Function<List<ExamMockSectionBean>, Float> {
    override fun apply(sections: List<ExamMockSectionBean>): Float {
        var score = 0f
        sections.flatMap { it.items }.flatMap { it.questions }.forEach { question ->
            val right = isRight(question)
            question.resultBean = ExamMockSectionBean.ExamMockArticleBean.ResultBean(if (right) 3 else 1)
            if (right) score += question.score
        }
        return score
    }

    companion object {
        fun isRight(question: ExamMockSectionBean.ExamMockArticleBean.QuestionBean): Boolean {
            val answer = question.userAnswer?.trim() ?: return false
            if (answer.isEmpty()) return false
            return question.answer.split("||").any { it.trim().equals(answer, ignoreCase = true) }
        }
    }
}

/** The user's answers of a paper, as the mock log keeps them. */
class ExamMockListCopier : Function<List<ExamMockSectionBean>, List<ExamMockResultBean>> {
    override fun apply(sections: List<ExamMockSectionBean>): List<ExamMockResultBean> =
        sections.flatMap { it.items }.flatMap { it.questions }
            .filter { !it.userNoDid() }
            .map { ExamMockResultBean(it.sort, it.userAnswer) }
}
