package com.zalrotia.grapes.common.constants

object CommonUrl {

    /**
     * All hosts here use plain http except the exam audio bases, which use https.
     */
    const val h5BaseUrl = "http://h5.example"

    const val onlineVocWordUsBaseUrl = "http://pws.example"    // words
    const val onlineVocWordUkBaseUrl = "http://pwk.example"    // wordk
    const val onlineVocCollocUsBaseUrl = "http://pcs.example"  // colls
    const val onlineVocCollocUkBaseUrl = "http://pck.example"  // collk

    const val welcomeDynamicImgUrl = "http://ads-pic.example/app_ads/app_android_app_ad"
    const val avatarUrl = "http://avatar-dev.example/"
    /**
     * Fixed IP and port instead of a host name.
     */
    const val alipayNotifyUrl = "http://203.0.113.18:80/pay/app/notify.htm"
    // Picture service address
    const val onlinePicBaseUrl = "http://test.example:3000/"
    // Book download address
    const val DOWNLOAD_BOOK_URL = "http://book.example/android/"
    /**
     * Trailing slash lets a file path be appended directly.
     */
    const val DB_PATCH_URL = "http://db-patch.example/"
    // Book image OSS address
    const val BOOK_IMG_URL = "http://book-pic.example/"
    // Exam module audio
    const val EXAM_MOCK_MP3_URL_GK = "https://voice.example/gk/voice/"
    const val EXAM_MOCK_MP3_URL_ZK = "https://voice.example/zk/voice/"
}
