// Stand-in for Tencent Mars xlog's file appender (the served AAR is native code the JVM host cannot load).
// Appends plain text lines to <logDir>/<prefix>_<yyyyMMdd>.xlog; the public key is kept but nothing is encrypted.
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog implements Log.LogImp {
    private static final String[] LEVELS = {"V", "D", "I", "W", "E", "F"};

    private static String logDir;
    private static String namePrefix;
    private static boolean consoleOpen = true;
    private static Writer writer;
    private static String openedDay;

    /**
     * Level, mode, cacheDir and pubKey are ignored: every line is written as plain text, at once,
     * straight into logDir. Mars drops lines below the level and buffers through a cache under
     * cacheDir in async or sync mode.
     */
    public static synchronized void open(boolean isLoadLib, int level, int mode, String cacheDir, String logDir,
                                         String namePrefix, String pubKey) {
        Xlog.logDir = logDir;
        Xlog.namePrefix = namePrefix;
        new File(logDir).mkdirs();
    }

    public static void setConsoleLogOpen(boolean isOpen) {
        consoleOpen = isOpen;
    }

    @Override
    public synchronized void log(int level, String tag, String msg) {
        if (consoleOpen) {
            android.util.Log.println(Math.min(android.util.Log.ASSERT, level + android.util.Log.VERBOSE), tag, msg);
        }
        if (logDir == null) {
            return;
        }
        Date now = new Date();
        try {
            Writer out = writerFor(new SimpleDateFormat("yyyyMMdd", Locale.US).format(now));
            out.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now) + " "
                    + LEVELS[Math.max(0, Math.min(LEVELS.length - 1, level))] + "/" + tag + ": " + msg + "\n");
        } catch (IOException e) {
            android.util.Log.e("Xlog", "write failed", e);
        }
    }

    private Writer writerFor(String day) throws IOException {
        if (writer == null || !day.equals(openedDay)) {
            appenderClose();
            writer = new FileWriter(new File(logDir, namePrefix + "_" + day + ".xlog"), true);
            openedDay = day;
        }
        return writer;
    }

    @Override
    public synchronized void appenderFlush(boolean isSync) {
        try {
            if (writer != null) {
                writer.flush();
            }
        } catch (IOException ignored) {
        }
    }

    @Override
    public synchronized void appenderClose() {
        try {
            if (writer != null) {
                writer.close();
            }
        } catch (IOException ignored) {
        }
        writer = null;
    }
}
