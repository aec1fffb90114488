package com.zalrotia.grapes.listenmodule.constants

/**
 * 听力轻应用 常量
 */
object Constants {

    // 题目暂未设置答案
    const val QUESTION_STATUS_NO_DO = 0
    // 题目半对
    const val QUESTION_STATUS_HALF_RIGHT = 1
    // 题目做对
    const val QUESTION_STATUS_RIGHT = 2
    // 题目做错
    const val QUESTION_STATUS_WRONG = 3

    // 答题当前阶段-题目预览阶段
    const val STEP_PREVIEW = 0
    // 答题当前阶段-答题阶段
    const val STEP_DO_QUESTION = 1
    // 答题当前阶段-纠错阶段
    const val STEP_CORRECT = 2
    // 答题当前阶段-听力结果阶段
    const val STEP_RESULT = 3

    // 未知文章ID
    const val UNKNOWN_ARTICLE_ID = -1L

    // 听力答题时间
    const val QUESTION_ANSWER_TIME = 8L

    // 听力题目预览时间
    const val QUESTION_PREVIEW_TIME = 5L

    // 听力文章ID
    const val KEY_ARTICLE_ID = "key_article_id"
    // 听力文章分组ID
    const val KEY_ARTICLE_GROUP_ID = "key_article_group_id"
    // 文章已做数据
    const val KEY_AFTER_DATA = "key_after_data"
    // 文章分组章节的选中Ids
    const val KEY_SELECT_IDS = "key_select_ids"

    // 同步状态：已同步
    const val SYNC_FLAG = 1

    // 听力答案分隔符||
    const val ANSWER_SPLIT = "||"

}
