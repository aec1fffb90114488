// Stand-in for WCDB (com.tencent.wcdb): called when the database file is found corrupt.
package com.tencent.wcdb;

import com.tencent.wcdb.database.SQLiteDatabase;

public interface DatabaseErrorHandler {
    void onCorruption(SQLiteDatabase dbObj);
}
