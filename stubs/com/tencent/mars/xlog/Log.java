// Stand-in for Tencent Mars xlog's Log facade (its served AAR needs native libraries that the JVM host cannot load).
// Formats each line and hands it to the installed LogImp; until one is installed, lines go to android.util.Log.
package com.tencent.mars.xlog;

public class Log {
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;
    public static final int LEVEL_FATAL = 5;

    public interface LogImp {
        void log(int level, String tag, String msg);

        void appenderFlush(boolean isSync);

        void appenderClose();
    }

    private static final LogImp CONSOLE = new LogImp() {
        @Override
        public void log(int level, String tag, String msg) {
            android.util.Log.println(Math.min(android.util.Log.ASSERT, level + android.util.Log.VERBOSE), tag, msg);
        }

        @Override
        public void appenderFlush(boolean isSync) {
        }

        @Override
        public void appenderClose() {
        }
    };

    private static volatile LogImp logImp = CONSOLE;

    public static void setLogImp(LogImp imp) {
        // Null brings back the console fallback here; in Mars a null LogImp makes every call drop
        // its line.
        logImp = imp == null ? CONSOLE : imp;
    }

    public static LogImp getImpl() {
        return logImp;
    }

    public static void f(String tag, String format, Object... obj) {
        print(LEVEL_FATAL, tag, format, obj);
    }

    public static void e(String tag, String format, Object... obj) {
        print(LEVEL_ERROR, tag, format, obj);
    }

    public static void w(String tag, String format, Object... obj) {
        print(LEVEL_WARNING, tag, format, obj);
    }

    public static void i(String tag, String format, Object... obj) {
        print(LEVEL_INFO, tag, format, obj);
    }

    public static void d(String tag, String format, Object... obj) {
        print(LEVEL_DEBUG, tag, format, obj);
    }

    public static void v(String tag, String format, Object... obj) {
        print(LEVEL_VERBOSE, tag, format, obj);
    }

    public static void printErrStackTrace(String tag, Throwable tr, String format, Object... obj) {
        String msg = format(format, obj);
        print(LEVEL_ERROR, tag, (msg.isEmpty() ? "" : msg + "  ") + android.util.Log.getStackTraceString(tr), (Object[]) null);
    }

    public static void appenderFlush(boolean isSync) {
        logImp.appenderFlush(isSync);
    }

    public static void appenderClose() {
        logImp.appenderClose();
    }

    /**
     * Every level is passed on here, whereas Mars first compares it with the LogImp's log level
     * and drops lower lines.
     */
    private static void print(int level, String tag, String format, Object... obj) {
        logImp.log(level, tag == null ? "" : tag, format(format, obj));
    }

    private static String format(String format, Object... obj) {
        if (format == null) {
            return "";
        }
        return obj == null || obj.length == 0 ? format : String.format(format, obj);
    }
}
