/*
 * Sets up Umeng analytics when the app starts. It resolves the channel, matches SDK logging to the
 * app's log switch, and initialises the SDK with that channel as a phone device. It then selects
 * the normal scenario type and registers an activity lifecycle callback. Finally, it installs the
 * app's default uncaught-exception handler on an IO thread after a short delay.
 */
package com.zalrotia.grapes.thirdpartys.umeng

import android.app.Application
import android.content.Context
import com.zalrotia.grapes.common.log.LogSwitch
import com.zalrotia.grapes.thirdpartys.GpUncaughtExceptionHandler
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 友盟统计初始化
 */

object UmengInitUtil {
    fun initUmengConfig(application: Application) {
        // 友盟统计初始化
        val channel = ChannelUtil.getChannel(application)
        UMConfigure.setLogEnabled(LogSwitch.isEnabled())
        UMConfigure.init(application, "YOUR_UMENG_APP_KEY", channel, UMConfigure.DEVICE_TYPE_PHONE, null)
        MobclickAgent.setScenarioType(application, MobclickAgent.EScenarioType.E_UM_NORMAL)
        application.registerActivityLifecycleCallbacks(CacheSyncBrushWrongLog())

        // The handler is set on RxJava's IO scheduler after 50 ms, so any crash before then still
        // goes to the handler that was installed earlier.
        Schedulers.io().scheduleDirect({
            // 捕获未处理异常
            Thread.setDefaultUncaughtExceptionHandler(GpUncaughtExceptionHandler(application))
        }, 50, TimeUnit.MILLISECONDS)
    }
}
