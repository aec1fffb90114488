package com.zalrotia.grapes.wordmodule.listener

import com.zalrotia.grapes.wordmodule.bean.StudyPlanBean

/**
 * Card actions of the my-study-plan list.
 */
interface MyStudyPlanListener {

    /** The auto-push switch or the daily count of the book changed. */
    fun onPlanUpdated(bean: StudyPlanBean)

    /** The card's right menu: change the books of the plan. */
    fun onRightMenuClick(bean: StudyPlanBean)
}
