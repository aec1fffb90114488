// Stand-in for WCDB's RepairKit (com.tencent.wcdb.repair): WCDB's native repair cannot run on the
// JVM. Here the damaged file is opened read-only through Android's SQLite and every table it can
// still read is copied into the output database; a saved MasterInfo names the tables and their
// CREATE statements. The key is accepted but nothing is encrypted.
package com.tencent.wcdb.repair;

import android.content.ContentValues;
import android.database.DatabaseUtils;

import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteCipherSpec;
import com.tencent.wcdb.database.SQLiteDatabase;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RepairKit {
    public static final int RESULT_OK = 0;
    public static final int RESULT_CANCELED = 1;
    public static final int RESULT_FAILED = -1;
    public static final int RESULT_IGNORE = 2;

    /** Called for every row read: RESULT_OK writes it, RESULT_IGNORE skips it, RESULT_CANCELED stops. */
    public interface Callback {
        int onProgress(String table, int root, Cursor cursor);
    }

    /** The tables of a database (name to CREATE statement), saved beside it while it is sound. */
    public static class MasterInfo {
        final Map<String, String> tables = new LinkedHashMap<>();

        public static boolean save(SQLiteDatabase db, String path, byte[] key) {
            MasterInfo info = new MasterInfo();
            try (Cursor c = db.rawQuery("SELECT name, sql FROM sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite_%' AND name <> 'android_metadata'", null);
                 DataOutputStream out = new DataOutputStream(new FileOutputStream(path))) {
                while (c.moveToNext()) {
                    info.tables.put(c.getString(0), c.getString(1));
                }
                out.writeInt(info.tables.size());
                for (Map.Entry<String, String> e : info.tables.entrySet()) {
                    out.writeUTF(e.getKey());
                    out.writeUTF(e.getValue());
                }
                return true;
            } catch (IOException | RuntimeException e) {
                return false;
            }
        }

        public static MasterInfo load(String path, byte[] key, String[] tables) {
            List<String> wanted = tables == null ? null : Arrays.asList(tables);
            MasterInfo info = new MasterInfo();
            try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
                for (int n = in.readInt(); n > 0; n--) {
                    String name = in.readUTF();
                    String sql = in.readUTF();
                    if (wanted == null || wanted.contains(name)) {
                        info.tables.put(name, sql);
                    }
                }
                return info;
            } catch (IOException e) {
                return null;
            }
        }
    }

    private final String path;
    private final MasterInfo master;
    private android.database.sqlite.SQLiteDatabase source;
    private Callback callback;

    /**
     * The cipherSpec argument is dropped along with the key, so the source file is read as plain
     * SQLite.
     */
    public RepairKit(String path, byte[] key, SQLiteCipherSpec cipherSpec, MasterInfo master) {
        this.path = path;
        this.master = master;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Copies what can be read into db; RESULT_OK when every table was read whole. */
    public int output(SQLiteDatabase db, int flags) {
        // The flags argument is ignored here, so each table's CREATE statement is always run; in
        // WCDB, flags such as FLAG_NO_CREATE_TABLES change this.
        try {
            // Only a file that Android's SQLite can still open gets repaired. WCDB's RepairKit
            // reads the pages itself, so it can recover rows from a file that SQLite refuses to
            // open.
            source = android.database.sqlite.SQLiteDatabase.openDatabase(path, null,
                    android.database.sqlite.SQLiteDatabase.OPEN_READONLY);
        } catch (RuntimeException e) {
            return RESULT_FAILED;
        }
        Map<String, String> tables = master != null ? master.tables : readTables(source);
        int result = RESULT_OK;
        for (Map.Entry<String, String> table : tables.entrySet()) {
            try (Cursor rows = new SQLiteDatabase.RowCursor(source.rawQuery("SELECT * FROM \"" + table.getKey() + "\"", null))) {
                db.execSQL(table.getValue().replaceFirst("(?i)^CREATE TABLE", "CREATE TABLE IF NOT EXISTS"));
                while (rows.moveToNext()) {
                    // The root argument is always 0 in this stub, while WCDB passes the page
                    // number of the table's root.
                    int ret = callback == null ? RESULT_OK : callback.onProgress(table.getKey(), 0, rows);
                    if (ret == RESULT_CANCELED) {
                        return RESULT_CANCELED;
                    }
                    if (ret == RESULT_IGNORE) {
                        continue;
                    }
                    ContentValues values = new ContentValues();
                    DatabaseUtils.cursorRowToContentValues(rows, values);
                    db.getAndroidDatabase().insertWithOnConflict(table.getKey(), null, values,
                            android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE);
                }
            } catch (RuntimeException e) {
                result = RESULT_FAILED;
            }
        }
        return result;
    }

    private static Map<String, String> readTables(android.database.sqlite.SQLiteDatabase db) {
        Map<String, String> tables = new LinkedHashMap<>();
        try (android.database.Cursor c = db.rawQuery("SELECT name, sql FROM sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite_%' AND name <> 'android_metadata'", null)) {
            while (c.moveToNext()) {
                tables.put(c.getString(0), c.getString(1));
            }
        } catch (RuntimeException e) {
            // nothing readable
        }
        return tables;
    }

    public void release() {
        if (source != null) {
            source.close();
            source = null;
        }
    }
}
