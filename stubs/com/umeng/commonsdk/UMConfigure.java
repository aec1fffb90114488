// Stand-in for Umeng's common SDK. The served jars (com.umeng.umsdk:common, :analytics) are Dalvik-only bytecode
// without stack map frames, which a JVM host refuses to load (VerifyError). Keeps the app key and channel that the
// app starts analytics with; the analytics stand-in logs through it.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;
    static final String TAG = "UMeng";

    private static boolean logEnabled;
    private static volatile String appKey;
    private static volatile String channel;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static boolean isDebugLog() {
        return logEnabled;
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appkey;
        UMConfigure.channel = channel;
        if (logEnabled) {
            Log.i(TAG, "init appkey=" + appkey + " channel=" + channel + " deviceType=" + deviceType);
        }
    }

    public static boolean getInitStatus() {
        return appKey != null;
    }

    public static String getChannel() {
        return channel;
    }
}
