package com.zalrotia.grapes.homemodule.constants

object Constants {

    /**
     * NEW_INTENT_STUDY and NEW_INTENT_LOGOUT are values stored under this key.
     */
    const val NEW_INTENT_KEY = "new_intent"
    const val NEW_INTENT_STUDY = 1
    const val NEW_INTENT_LOGOUT = 2 // HomeActivity.onNewIntent opens login on 2
    const val HOME_STATE_START_STUDY = 1 //开始学习
    const val HOME_STATE_TASK_AGAIN = 2 //重新制定计划
    const val HOME_STATE_TASK_ING = 3   //学习任务进行中

}
