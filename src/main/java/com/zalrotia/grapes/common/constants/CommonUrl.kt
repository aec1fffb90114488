package com.zalrotia.grapes.common.constants

object CommonUrl {

    /**
     * The one setting that points the app's server, every host below and the net probe at this
     * machine: system property grapes.server (default: the stand-in server's default address).
     */
    @JvmStatic
    val server: String get() = System.getProperty("grapes.server", "http://127.0.0.1:8420")

    /**
     * Every host here is a path on the server above.
     */
    val h5BaseUrl get() = "$server/h5"

    val onlineVocWordUsBaseUrl get() = "$server/files/words"    // words
    val onlineVocWordUkBaseUrl get() = "$server/files/wordk"    // wordk
    val onlineVocCollocUsBaseUrl get() = "$server/files/colls"  // colls
    val onlineVocCollocUkBaseUrl get() = "$server/files/collk"  // collk

    val welcomeDynamicImgUrl get() = "$server/files/app_ads/app_android_app_ad"
    val avatarUrl get() = "$server/files/avatar/"
    val alipayNotifyUrl get() = "$server/pay/app/notify.htm"
    // Picture service address
    val onlinePicBaseUrl get() = "$server/files/pics/"
    // Book download address
    val DOWNLOAD_BOOK_URL get() = "$server/files/books/"
    /**
     * Trailing slash lets a file path be appended directly.
     */
    val DB_PATCH_URL get() = "$server/files/patches/"
    // Book image OSS address
    val BOOK_IMG_URL get() = "$server/files/covers/"
    // Exam module audio
    val EXAM_MOCK_MP3_URL_GK get() = "$server/files/exam/gk/voice/"
    val EXAM_MOCK_MP3_URL_ZK get() = "$server/files/exam/zk/voice/"
}
