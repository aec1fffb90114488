/*
 * Constant string keys, each prefixed dbcp_, under which database version state is recorded.
 */
package com.zalrotia.grapes.dbcp.version;

public class DbVersionKeys {

    //上一次数据库版本
    public static final String oldVersionKey = "dbcp_old_db_version";

    //新的数据库版本
    public static final String newVersionKey = "dbcp_new_db_version";

    //是否首次使用当前数据库版本
    public static final String isFirstUseCurVersionKey = "dbcp_is_first_use_cur_db_version";

}
