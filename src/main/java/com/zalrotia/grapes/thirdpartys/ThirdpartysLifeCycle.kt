package com.zalrotia.grapes.thirdpartys

import android.app.Application
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.grapes.router.init.ModuleLifeCycle
import com.zalrotia.grapes.thirdpartys.umeng.UmengInitUtil

/**
 * Starts the third-party SDKs: Umeng analytics with its crash handler.
 */
@Route(path = "/thirdpartys_init/thirdpartys")
class ThirdpartysLifeCycle : ModuleLifeCycle() {
    override fun onCreate(application: Application) {
        UmengInitUtil.initUmengConfig(application)
    }
}
