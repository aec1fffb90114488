/*
 * Module startup hook registered under a router path: on creation it builds notification channels
 * on Android O and later, initializes the shared JaqSecurity instance, then hands the application
 * to DisplayUtils.watch.
 */
package com.zalrotia.grapes.common

import android.app.Application
import android.os.Build
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.grapes.common.constants2.JaqSecurity
import com.zalrotia.grapes.common.notification.NotificationConfig
import com.zalrotia.grapes.common.utils.DisplayUtils
import com.zalrotia.grapes.router.init.ModuleLifeCycle

@Route(path = "/common_init/common")
class CommonLifeCycle : ModuleLifeCycle() {
    /**
     * Fixed priority value 8 reported to the module lifecycle framework.
     */
    override fun priority(): Int {
        return 8
    }

    override fun onCreate(application: Application) {
        // 创建消息渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationConfig.createChannels(application)
        }
        JaqSecurity.instance.initialize(application)
        DisplayUtils.watch(application)
    }
}
