/*
 * Looks up the web dispatcher through ARouter by route path when invoked; used as a lazy
 * initializer, so it may yield null.
 */
package com.zalrotia.grapes.usermodule.mvvm.ui.permissions

import com.alibaba.android.arouter.launcher.ARouter
import com.zalrotia.grapes.webmodule._apis_.WebDispatcher

object WebDispatcherProvider : () -> WebDispatcher?  {
    override fun invoke(): WebDispatcher? {
        return ARouter.getInstance()
            .build("/webmodule_arouter/WebDispatcher")
            .navigation() as WebDispatcher?
    }
}
