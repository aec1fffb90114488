// Stand-in for WCDB (com.tencent.wcdb): its native library cannot load on the JVM. WCDB's cursor
// type; here any Android cursor.
package com.tencent.wcdb;

public interface Cursor extends android.database.Cursor {
}
