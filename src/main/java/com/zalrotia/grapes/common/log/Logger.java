/*
 * Sends log calls to the Mars xlog Log class and drops each one unless LogSwitch.isEnabled returns
 * true, except flush, which always runs. The two-argument forms forward to the varargs forms with
 * a null argument array. The forms that take no tag build one from the calling code's file, method
 * and line by walking the stack. That walk counts a fixed number of frames, so a tagless method
 * must call callerTag itself, directly.
 */
package com.zalrotia.grapes.common.log;

import tuple.Triple;

import com.tencent.mars.xlog.Log;

/**
 * 日志类
 * 日志就放在Mars类，因为这是第三方的类
 */
public class Logger {

    public static void fatal(String tag, String msg) {
        // Casting null to Object[] passes a null array rather than an array that holds one null
        // element.
        fatal(tag, msg, (Object[]) null);
    }

    public static void error(String tag, String msg) {
        error(tag, msg, (Object[]) null);
    }

    public static void error(String msg) {
        // The tag, and the stack walk behind it, is built before the switch is checked.
        error(callerTag(), msg);
    }

    public static void warn(String tag, String msg) {
        warn(tag, msg, (Object[]) null);
    }

    public static void warn(String msg) {
        warn(callerTag(), msg, (Object[]) null);
    }

    public static void info(String tag, String msg) {
        info(tag, msg, (Object[]) null);
    }

    public static void info(String msg) {
        info(callerTag(), msg);
    }

    public static void debug(String tag, String msg) {
        debug(tag, msg, (Object[]) null);
    }

    public static void debug(String msg) {
        debug(callerTag(), msg);
    }

    public static void d(String msg) {
        debug(callerTag(), msg);
    }

    public static void i(String msg) {
        info(callerTag(), msg);
    }

    public static void verbose(String tag, String msg) {
        verbose(tag, msg, (Object[]) null);
    }

    public static void verbose(String msg) {
        verbose(callerTag(), msg);
    }

    public static void fatal(String tag, String msg, Object... obj) {
        if (LogSwitch.isEnabled()) {
            // obj is null when the call came through a two-argument form.
            Log.f(tag, msg, obj);
        }
    }

    public static void error(String tag, String msg, Object... obj) {
        if (LogSwitch.isEnabled()) {
            Log.e(tag, msg, obj);
        }
    }

    public static void warn(String tag, String msg, Object... obj) {
        if (LogSwitch.isEnabled()) {
            Log.w(tag, msg, obj);
        }
    }

    public static void info(String tag, String msg, Object... obj) {
        if (LogSwitch.isEnabled()) {
            Log.i(tag, msg, obj);
        }
    }

    public static void debug(String tag, String msg, Object... obj) {
        if (LogSwitch.isEnabled()) {
            Log.d(tag, msg, obj);
        }
    }

    public static void verbose(String tag, String msg, Object... obj) {
        if (LogSwitch.isEnabled()) {
            Log.v(tag, msg, obj);
        }
    }


    public static void errorWithStackTrace(String tag, Throwable tr, String msg, Object... obj) {
        if (LogSwitch.isEnabled()) {
            Log.printErrStackTrace(tag, tr, msg, obj);
        }
    }

    public static void errorWithStackTrace(Throwable throwable) {
        if (LogSwitch.isEnabled()) {
            // callerTag is called from here directly, so frame 3 is still the code that called
            // this method.
            Log.printErrStackTrace(callerTag(), throwable, "", (Object[]) null);
        }
    }

    public static void printErrStackTrace(Throwable throwable) {
        if (LogSwitch.isEnabled()) {
            Log.printErrStackTrace(callerTag(), throwable, "", (Object[]) null);
        }
    }

    public static void flush() {
        // This runs whether or not the switch is on, so output buffered earlier is still written
        // out.
        Log.appenderFlush(true);
    }

    /**
     * If outside code calls this directly, the tag names that code's own caller, because the frame
     * count assumes one Logger method in between.
     */
    public static String callerTag() {
        Triple callerInfo = callerInfo();
        StringBuffer buffer = new StringBuffer();
        return buffer.append("[")
                .append(callerInfo.first())
                .append(":")
                .append(callerInfo.second())
                .append(":")
                .append(callerInfo.third())
                .append("] --> ")
                .toString();
    }

    private static Triple<String, String, Integer> callerInfo() {
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        // Frame 0 is this method, 1 is callerTag, 2 is the Logger method, and 3 is its caller.
        // Splitting the file name on dots keeps the part before the first dot, so
        // "MainActivity.java" becomes "MainActivity".
        return new Triple(stackTrace[3].getFileName().split("\\.")[0], stackTrace[3].getMethodName(), stackTrace[3].getLineNumber());
    }

}
