/*
 * Holds compile-time app IDs for the WeChat and QQ integrations.
 */
package com.zalrotia.grapes.usermodule.constants

object Constants {
    const val WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"
    const val QQ_APP_ID = "YOUR_QQ_APP_ID"
}
