package com.zalrotia.grapes.wordmodule.constants

/**
 * Intent keys here are plain strings, so sender and receiver must both read them from these
 * constants.
 */
object Constants {

    const val KEY_STUDY_PLAN = "key_study_plan"

    const val KEY_USER_WORD_BOOK_INDEX = "key_user_word_book_index"

    const val KEY_WORD_ID = "key_word_id"

    const val KEY_SELECT_BOOK = "key_select_book"

    // intent key -book_state 传递的带比较的识别key
    const val KEY_SELECT_BOOK_CHANGE = "key_select_book_change"

    // intent key - volume id 当前正在学习单词列表的volume id
    const val KEY_VOLUME_ID = "key_volume_id"

    // tnent key - unit id 当前正在学习单词列表的unit id
    const val KEY_UNIT_ID = "key_unit_id"

    // tnent key - unit 名字
    const val KEY_UNIT_NAME = "key_unit_name"

    // intent key - time 测试成绩 钟的时间
    const val KEY_TIME = "key_time"

    // tnent key - all count 测试总数
    const val KEY_ALL_COUNT = "key_all_count"

    // intent key - right 测试成绩 对的数量
    const val KEY_RIGHT = "key_right"

    // tnent key - wrong 测试成绩 错的数量
    const val KEY_WRONG = "key_wrong"

    // intent key 是否包含有已掌握的单词
    const val KEY_INCLUDE_TOO_EASY = "key_include_too_easy"

    // 单词复习列表item类型 - 单词
    const val WORD_ITEM_TYPE_WORD = 0

    // 单词复习列表item类型 - 小节
    const val WORD_ITEM_TYPE_LESSON = 10

    // 单词复习列表item类型 - 单元
    const val WORD_ITEM_TYPE_UNIT = 11

    // 新词学习，非复习
    const val WORD_TYPE_NEW = 1

    // 复习单词，属于复习的一种
    const val WORD_TYPE_REVIEW = 2

    // 生词本分类 - 不熟悉
    const val USER_WORD_BOOK_INDEX_UNFAMILIAR = 3

    // 学习计划选词翻译时间倒序排序
    const val SELECT_WORD_PATTERN_AUTO = 0

    // 学习计划选词自己手动选择
    const val SELECT_WORD_PATTERN_MANUAL = 1


    const val REVIEW_WORD_THRESHOLD = 120;

    /**
     * This is the sentinel for no collocation, paired with HAS_COLLOC (1) and kept negative so it
     * never matches that flag.
     */
    const val NO_COLLOC = -1

    // 通用，无词性和单复数
    const val POS_NO = "no_pos"

    // 通用，无词性有单复数
    const val POS_REGULAR = "regular"


    // 单翻译，有词性
    const val TRANSLATION_SINGLE = 0

    // 多翻译，有词性（分号分组）
    const val TRANSLATION_MULTY = 1


    const val HAS_COLLOC = 1

    // 作业单词本类型
    const val BOOK_TYPE_EXAM = 0

    // 完整学习路径 - 晚自习
    const val BOOK_TYPE_EXTRA_CLASS = 1

    // 老师自定义，完整间隔重复学习路径
    const val BOOK_TYPE_TEACHER_ADD = 2

    // 教材
    const val BOOK_TYPE_TEACHING_MATERIAL = 3

    // 新词学习
    const val HOMEWORK_NEW = 1

    // 复习
    const val HOMEWORK_REVIEW = 2

    // 通知 渠道
    const val NOTIFY_ID = 1
    const val NOTIFY_SHOW_CODE = 2

    const val ALARM_7 = 7
    const val ALARM_19 = 19

    const val ALARM_REQUEST_CODE = 100

    // 未知单词量
    const val UNKNOWN_COUNT = 100

    /**
     * This differs from REQUEST_BRUSH_WORD (40), so a result can be told apart by its request
     * code.
     */
    const val REQUEST_SELECT_BOOK = 10

    /**
     * COMPLETE is 10, apart from the stages 0 to 2, so any new stage must avoid reusing it.
     */
    const val STUDY_STATE_NORMAL= 0
    const val STUDY_STATE_ADD_REVIEW = 1
    const val STUDY_STATE_ADD_NEW_WORD = 2
    const val STUDY_STATE_COMPLETE = 10


    // 太容易单词本下标
    const val USER_WORD_BOOK_INDEX_TOO_EASY = 20

    // 我认识单词本下标
    const val USER_WORD_BOOK_INDEX_FAMILIAR = 30


    // 设置界面 - 刷题配置
    const val REQUEST_BRUSH_WORD = 40


    /**
     * 分类层级：词书、册、单元、小节（gp_category.type）
     */
    enum class CategoryLevel(val value: Int) {
        BOOK(1),
        VOLUME(2),
        UNIT(3),
        LESSON(4)
    }
}
