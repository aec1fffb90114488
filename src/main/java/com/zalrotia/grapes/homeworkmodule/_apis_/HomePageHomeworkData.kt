package com.zalrotia.grapes.homeworkmodule._apis_

import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomework

/**
 * The home page's homework card: null homework means there is none to do.
 */
class HomePageHomeworkData(val homework: Base?) {

    sealed class Base(val homework: TCacheHomework)

    /**
     * Word homework and the progress of its words.
     */
    class AH(homework: TCacheHomework,
             val wordCount: Int,
             val newWordCount: Int,
             val periodWordCount: Int,
             val oldWordCount: Int) : Base(homework)

    /**
     * Question homework: one item per question type.
     */
    class BH(homework: TCacheHomework, val summaryItems: List<SummaryItem>) : Base(homework) {
        class SummaryItem(val bHomeworkBean: BHomeworkBean, val doneCount: Int, val score: Int)
    }

    /**
     * A word homework in the history list.
     */
    class HomeworkProgress(homework: TCacheHomework,
                           val hasNewCount: Int,
                           val newCount: Int,
                           val hasReviewCount: Int,
                           val oldWordCount: Int) : Base(homework)
}
