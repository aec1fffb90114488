/*
 * Adapts a WCDB SQLiteStatement to greenDAO's DatabaseStatement by forwarding each call unchanged.
 * WcdbDatabase.compileStatement creates these wrappers, and the caller binds values, runs the
 * statement and closes it through this object.
 */
package com.zalrotia.grapes.dbcp.wcdb;

import com.tencent.wcdb.database.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * wcdb的Statement包装类
 */

public class WcdbStatement implements DatabaseStatement {
    private final SQLiteStatement statement;

    public WcdbStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    /**
     * Parameter indexes start at 1, as in SQLite. Bound values stay in place for later executions
     * until clearBindings is called.
     */
    @Override
    public void bindLong(int indexOneBased, long value) {
        statement.bindLong(indexOneBased, value);
    }

    @Override
    public void bindNull(int indexOneBased) {
        statement.bindNull(indexOneBased);
    }

    @Override
    public void clearBindings() {
        statement.clearBindings();
    }

    @Override
    public void bindBlob(int indexOneBased, byte[] value) {
        statement.bindBlob(indexOneBased, value);
    }

    @Override
    public void execute() {
        statement.execute();
    }

    @Override
    public void close() {
        statement.close();
    }

    @Override
    public Object getRawStatement() {
        return statement;
    }

    @Override
    public long executeInsert() {
        return statement.executeInsert();
    }

    /**
     * Returns the first column of the first result row as a long, which suits queries such as
     * counts.
     */
    @Override
    public long simpleQueryForLong() {
        return statement.simpleQueryForLong();
    }

    @Override
    public void bindString(int indexOneBased, String value) {
        statement.bindString(indexOneBased, value);
    }

    @Override
    public void bindDouble(int indexOneBased, double value) {
        statement.bindDouble(indexOneBased, value);
    }
}
