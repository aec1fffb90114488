// Stand-in for Umeng analytics (the served jar is Dalvik-only bytecode a JVM host cannot load; see UMConfigure).
// Nothing is sent anywhere: each page visit and event is written to the log (tag "UMeng") once Umeng is started.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public class MobclickAgent {
    public enum EScenarioType {
        E_UM_NORMAL,
        E_UM_GAME
    }

    private static EScenarioType scenarioType = EScenarioType.E_UM_NORMAL;

    public static void setScenarioType(Context context, EScenarioType type) {
        scenarioType = type;
    }

    public static void onResume(Context context) {
        record("resume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        record("pause " + context.getClass().getName());
    }

    public static void onEvent(Context context, String eventId) {
        record("event " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        record("event " + eventId + " label=" + label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        record("event " + eventId + " " + map);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
        record("event " + eventId + " " + map + " value=" + value);
    }

    private static void record(String what) {
        if (UMConfigure.getInitStatus()) {
            Log.i("UMeng", "[" + scenarioType + "][" + UMConfigure.getChannel() + "] " + what);
        }
    }
}
