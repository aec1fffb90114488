/*
 * Supplies GradeApiImpl's collaborators through Dagger constructor injection and hands them to the
 * inherited properties in init. That way they are set before any caller can use a GradeApiImpl
 * method.
 */
package com.zalrotia.grapes.usermodule.factory

import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule.api.CommonService
import com.zalrotia.grapes.usermodule.arouter.GradeApiImpl
import com.zalrotia.grapes.wordmodule.api2.DbHelperApi
import javax.inject.Inject

/**
 * The GradeApi that Dagger binds (UserModule): GradeApiImpl built from its constructor.
 */
class LoginViewModel @Inject constructor(
    userPreference: UserPreference,
    commonService: CommonService,
    netStatusHelper: NetStatusHelper,
    dbHelperApi: DbHelperApi
) : GradeApiImpl() {
    /**
     * Kotlin runs this after GradeApiImpl's own constructor, so base code that runs during
     * construction still sees these properties unset.
     */
    init {
        this.userPreference = userPreference
        this.commonService = commonService
        this.netStatusHelper = netStatusHelper
    }
}
