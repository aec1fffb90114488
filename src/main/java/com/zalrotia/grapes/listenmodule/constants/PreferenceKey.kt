/*
 * Holds the preference key strings for the listen module's last catalogue selections and latest
 * server sync time, each prefixed with listenmodule_.
 */
package com.zalrotia.grapes.listenmodule.constants

object PreferenceKey {

    // 专项训练目录的上次选择记录
    const val STR_SPECIALIZED_TRAINING_CATALOGUE_LAST_SELECTED_IDS = "listenmodule_specialized_training_catalogue_last_selected_ids"

    // 模考的上次选择章节Id
    const val LONG_EXAM_MOCK_CATALOGUE_LAST_SELECTED_ID = "listenmodule_exam_mock_catalogue_last_selected_id"

    // 专项训练服务端最新同步时间
    const val LONG_SPECIALIZED_TRAINING_SERVER_LAST_SYNC_TIME = "listenmodule_specialized_training_server_last_sync_time"

}
