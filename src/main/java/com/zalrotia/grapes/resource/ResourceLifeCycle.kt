/*
 * Registers the resource module's icon font with Iconics during module start-up; the class is
 * exposed to ARouter under the route path below.
 */
package com.zalrotia.grapes.resource

import android.app.Application

import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.grapes.resource.iconfont.GpIconFontModule
import com.zalrotia.grapes.router.init.ModuleLifeCycle
import com.mikepenz.iconics.Iconics

@Route(path = "/resource_init/resource")
class ResourceLifeCycle:ModuleLifeCycle() {
    override fun priority(): Int {
        return 50
    }

    override fun onCreate(application: Application) {

        // Uses the shared singleton, so every lookup through Iconics reads the same lazily filled
        // maps.
        Iconics.registerFont(GpIconFontModule.INSTANCE)

    }
}
