/*
 * Declares the ARouter provider contract for entering the home flow: opening Home with given
 * preferences, routing by login and selection state, logging out and handling study-alarm taps.
 */
package com.zalrotia.grapes.homemodule._apis_

import com.alibaba.android.arouter.facade.template.IProvider
import com.zalrotia.grapes.filecp._apis_.UserPreference

interface HomeDispatcher : IProvider {
    /**
     * 跳转到Home页面
     */
    fun toHomeActivity(userPreference: UserPreference)

    /**
     * 按登录、年级、课本的状态跳到登录、选年级、选课本或Home页面
     */
    fun toHome()

    /**
     * This default implementation forwards to toHomeActivity, so implementers only need to supply
     * that method.
     */
    fun setUserPreference(userPreference: UserPreference) = toHomeActivity(userPreference)

    /**
     * 退出登录
     */
    fun logout()

    /**
     * 点击学习提醒
     */
    fun clickStudyAlarm()

}
