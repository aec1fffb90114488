package com.zalrotia.grapes.homemodule.bean

/**
 * The reply of grape/getAndroidVersionSupport.htm: below forceMinVersion the app must update,
 * below suggestMinVersion it is asked to.
 */
class MinSupportVersionBean {

    data class Bean(
            val forceMinVersion: Int,
            val forceMinVersionDesc: String,
            val suggestMinVersion: Int,
            val suggestMinVersionDesc: String
    )
}
