/*
 * Holds the field key names for analytics events: book id, book-switch flag, pushed word count,
 * and the counts of selected new and review words.
 */
package com.zalrotia.grapes.thirdpartys.umeng

/**
 * 友盟事件字段相关常量
 */

object UmengEventConstants {
    const val LEARN_BOOK_ID = "volumeId"
    const val LEARN_BOOK_SWITCH = "switch" // 是否切书
    const val LEARN_BOOK_PUSH_COUNT = "pushCount" // 推送单词数
    const val SELECT_WORD_NEW = "newCount" // 选出新单词数
    const val SELECT_WORD_REVIEW = "reviewCount" // 选出复习单词数
}
