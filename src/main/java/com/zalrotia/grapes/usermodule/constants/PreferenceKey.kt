/*
 * Collects the string keys under which the user module's preference values are stored. Every key
 * value begins with "usermodule_", which keeps them apart from keys that lack that prefix.
 */
package com.zalrotia.grapes.usermodule.constants

object PreferenceKey {
    /**
     * Declared internal, so this key is visible only inside its own Kotlin module, unlike the
     * public keys here.
     */
    internal const val INT_GRADE_ID = "usermodule_grade_id"
    const val LONG_BOOK_ID = "usermodule_book_id"
    const val BOOL_IS_LOGIN = "usermodule_is_login"
    const val STR_TOKEN = "usermodule_token"
    const val STR_AVATAR_VERSION = "usermodule_avatar_version"
    const val LONG_STUDENT_ID = "usermodule_student_id"
    const val STR_WECHAT_NICKNAME = "usermodule_wechat_name"
    const val STR_QQ_NICKNAME = "usermodule_qq_name"
    const val STR_EMAIL = "usermodule_email"
    const val STR_MOBILE = "usermodule_mobile"
    const val STR_NICKNAME = "usermodule_nickname"
    const val LONG_LAST_AUTO_UPGRADE_TIME = "usermodule_last_auto_upgrade_time"
    const val BOOL_IS_OPEN_STUDY_NOTIFY = "usermodule_is_open_study_notify"
    const val BOOL_DEFAULT_PRONUNCIATION_US = "usermodule_is_default_pronunciation_us"
    const val LONG_SCHOOL_ID = "usermodule_school_id"
    const val STR_SCHOOL_NAME = "usermodule_school_name"
    const val BOOL_AUTO_PRONUNCIATION = "usermodule_auto_pronunciation"
    const val LONG_LOCAL_LAST_SYNC_TIME = "usermodule_local_last_sync_time"
    const val LONG_APP_LAUNCH_TIME = "usermodule_app_launch_time"
    const val INT_WORD_FIRST_LEARN_PATTERN = "usermodule_word_first_learn_pattern"
    /**
     * Unlike the other values, this one ends in "_for_", so it is not a finished phrase on its
     * own, and every reader and writer must build the stored key from it in the same way.
     */
    const val BOOL_TODAY_REWARDED_ONLINE_ACTIVITY = "usermodule_today_rewarded_online_activity_for_"
}
