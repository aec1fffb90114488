/*
 * Key strings for stored home module settings, named by value type.
 */
package com.zalrotia.grapes.homemodule.constants

object PreferenceKey {

    const val INT_MIN_SUGGEST_VERSION = "home_app_min_suggest_version"
    const val BOOL_AUTO_VIP_TRY = "home_app_auto_vip_try"
    const val BOOL_NOT_HINT_SYNC = "home_not_hint_sync"
}
