// Stand-in for WCDB (com.tencent.wcdb): cipher settings. The stand-in database is plain Android
// SQLite, so these are kept but do not encrypt.
package com.tencent.wcdb.database;

public class SQLiteCipherSpec {
    public int pageSize = 1024;
    public int sqlCipherVersion;

    public SQLiteCipherSpec setPageSize(int size) {
        pageSize = size;
        return this;
    }

    public SQLiteCipherSpec setSQLCipherVersion(int version) {
        sqlCipherVersion = version;
        return this;
    }
}
