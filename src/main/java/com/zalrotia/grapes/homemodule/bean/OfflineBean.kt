package com.zalrotia.grapes.homemodule.bean

/**
 * 离线包：downloaded from url/packageName_version.zip; type 1 is a picture pack, any other a voice
 * pack.
 */
data class OfflineBean(val url: String, val packageName: String, val version: Int, val type: Int) {

    /**
     * The reply of grape/getPackages.htm.
     */
    class Bean(val success: Boolean, val data: List<OfflineBean>?)
}
