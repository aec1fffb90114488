/*
 * Plain holders whose defaults are filled in field by field for the statistics sync. The daily
 * record is open so that the merged group record can reuse all its fields.
 */
package com.zalrotia.grapes.wordmodule.bean.sync

/**
 * 学习统计同步数据（JSON）：每日统计与每次学习的明细
 */
class WordStatSyncThrift {
    var language: String = ""
    var userId: String = ""
    var deviceId: String = ""
    var dailyStats: List<WordDailyStatThrift> = emptyList()
    var wordTests: List<WordDetailStatThrift> = emptyList()
}

/**
 * 一天的学习统计
 */
open class WordDailyStatThrift {
    var dateId: Long = 0
    var timeTotalToday: Long = 0
    var wordNumNew: Int = 0
    var wordNumReview: Int = 0
    var wordNumFamiliar: Int = 0
    var wordNumTooEasy: Int = 0
    var wordSum: Int = 0
}

/**
 * 服务器合并各设备后的一天的学习统计
 */
class GroupDailyStatThrift : WordDailyStatThrift()

/**
 * 一次学习的明细：起止时间、新词（分类 id,个数;…）与复习词数
 */
class WordDetailStatThrift {
    var startTime: Long = 0
    var endTime: Long = 0
    /**
     * The flattened new-word map. For example, categories 5 and 9 with 3 and 2 words give
     * "5,3;9,2".
     */
    var newWordDetail: String = ""
    var reviewWordCount: Int = 0
}
