/*
 * Builds UserApiImpl through Dagger constructor injection. Dagger supplies the collaborators, and
 * init passes the preference store, common service, cache and network status into the inherited
 * properties that UserApiImpl's methods read.
 */
package com.zalrotia.grapes.usermodule.factory

import android.app.Application
import com.zalrotia.grapes.filecp.storage.FileManager
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.netcp._apis_.service.NetService
import com.zalrotia.grapes.usermodule.api.CommonCache
import com.zalrotia.grapes.usermodule.api.CommonService
import com.zalrotia.grapes.usermodule.arouter.UserApiImpl
import javax.inject.Inject

/**
 * The UserApi that Dagger binds (UserModule): UserApiImpl built from its constructor.
 */
class UserModuleService @Inject constructor(
    userPreference: UserPreference,
    commonService: CommonService,
    commonCache: CommonCache,
    netStatusHelper: NetStatusHelper,
    netService: NetService,
    application: Application,
    fileManager: FileManager
) : UserApiImpl() {
    /**
     * Kotlin runs this after UserApiImpl's constructor, so these four properties are unset during
     * base construction and set before any caller gets the instance.
     */
    init {
        this.userPreference = userPreference
        this.commonService = commonService
        this.commonCache = commonCache
        this.netStatusHelper = netStatusHelper
    }
}
