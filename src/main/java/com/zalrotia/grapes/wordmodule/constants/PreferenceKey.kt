/*
 * Collects string keys for stored preferences; each constant's name prefix (LONG, STR, BOOL, INT)
 * gives the value type to read it with, and every key string starts with wordcp_ to keep this
 * module's entries apart.
 */
package com.zalrotia.grapes.wordmodule.constants

object PreferenceKey {

    const val LONG_SELECT_WORD_TIME = "wordcp_select_word_time"

    const val STR_SEARCH_WORD_CACHE = "wordcp_search_word_cache"


    /**
     * Keyed as a Long, so the sync time is stored as a numeric timestamp.
     */
    const val LONG_SERVER_LAST_SYNC_TIME= "wordcp_server_last_sync_time"


    const val BOOL_NOT_HINT_DELETE_WORD_ANYMORE = "wordcp_not_hint_delete_word_anymore"

    const val INT_PAY_HINT_TYPE = "wordcp_last_pay_hint_time"

    // 最近一次快速复习的volume id
    const val LONG_FAST_REVIEW_VOLUME_ID = "wordcp_fast_review_volume_id"

    // 刷题最近一次同步时间
    const val LONG_BRUSH_LAST_SYNC_TIME = "wordcp_brush_last_sync_time"

    // 刷题 新词和复习开关
    // 请加：末尾是书名新词或者复习
    const val BOOL_BRUSH_INCLUDE_TOO_EASY = "wordcp_brush_switch_"

}
