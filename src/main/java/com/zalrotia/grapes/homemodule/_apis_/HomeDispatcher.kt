package com.zalrotia.grapes.homemodule._apis_

import com.alibaba.android.arouter.facade.template.IProvider
import com.zalrotia.grapes.filecp._apis_.UserPreference

/**
 * Extends IProvider so callers can get an implementation through ARouter without depending on the
 * home module.
 */
interface HomeDispatcher : IProvider {
    /**
     * 跳转到Home页面
     */
    fun toHomeActivity(userPreference: UserPreference)

    /**
     * 退出登录
     */
    fun logout()

    /**
     * 点击学习提醒
     */
    fun clickStudyAlarm()

}
