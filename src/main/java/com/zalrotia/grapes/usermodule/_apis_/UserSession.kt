package com.zalrotia.grapes.usermodule._apis_

import com.alibaba.android.arouter.launcher.ARouter
import com.zalrotia.grapes.homeworkmodule._apis_.HomeworkType
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi

/**
 * 当前会话：the values a study record carries for the logged-in user.
 */
object UserSession {
    fun getUserId(): Int = ARouter.getInstance().navigation(UserApi::class.java).getStudentId().toInt()

    /**
     * 单词作业的作业类型
     */
    fun getHomeworkType(): Int = HomeworkType.A
}
