package com.zalrotia.grapes.listenmodule.constants

/**
 * 模考模式
 */
object ExamMockMode {

    // 考前练听力
    const val MODE_10 = 10
    // 盲听不带文-模考
    const val MODE_11 = 11
    // 盲听带文-模考
    const val MODE_20 = 20
    // 盲听不带文、不显示文字-模考
    const val MODE_21 = 21

    // 已全部听力做过-听力模考
    const val MODE_30 = 30

    // 只做错听力-听力练习
    const val MODE_40 = 40
    // 只做不确定听力-听力练习
    const val MODE_41 = 41

}
