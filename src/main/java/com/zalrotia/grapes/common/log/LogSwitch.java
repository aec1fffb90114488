/*
 * Keeps a logging on/off flag that expires. Turning it on stores the current time in private
 * preferences, and turning it off stores 0. The first query reads that time back and reports on
 * only while it is less than 30 days old; the result is then cached in static state shared by all
 * callers. init must run first, because until then nothing is stored and isEnabled returns false.
 */
package com.zalrotia.grapes.common.log;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.zalrotia.grapes.common.util.DateTimeUtil;

public class LogSwitch {
    private static final String usageKey = "LSKDJFLKJSDLFKHKSAJHDFIUEHFINDSKJH";
    /**
     * -1 means not loaded yet, 0 means off and 1 means on.
     */
    private static int enabledState = -1;

    private static SharedPreferences prefs;

    public static void init(Application application){
        prefs = application.getSharedPreferences("PDEIUODFLKJLKSJDSDFSDFSVWEFLKJ", Context.MODE_PRIVATE);
    }

    public static boolean isEnabled(){
        if(enabledState < 0){
            loadState();
        }
        return enabledState == 1;
    }

    public static void setEnabled(boolean enabled){
        // A call that matches the cached state writes nothing, so enabling again while on does not
        // restart the 30-day window; from -1 it always writes.
        if((enabled && enabledState == 1) || (!enabled && enabledState == 0)){
            return;
        }
        if (prefs != null) {
            prefs.edit().putLong(usageKey, timestampFor(enabled)).apply();
        }

        if(enabled){
            enabledState = 1;
        } else{
            enabledState = 0;
        }
    }

    private static Long timestampFor(boolean enabled) {
        if (enabled) {
            return DateTimeUtil.INSTANCE.getCurrentTimeMillis();
        } else {
            return 0L;
        }
    }

    private static void loadState() {
        // With no prefs the state stays -1, so isEnabled returns false and tries to load again on
        // the next call.
        if (prefs == null) {
            return;
        }
        long lastTimestamp = prefs.getLong(usageKey, -1L);
        // Both a stored 0 from disabling and the -1 default for a missing entry read as off.
        if (lastTimestamp > 0) {
            // 判断有没有过期
            long currentTime = DateTimeUtil.INSTANCE.getCurrentTimeMillis();
            // An enable stamped a few days ago stays on; once the gap reaches 30 days it reads as
            // off until setEnabled(true) stores a new time.
            if (DateTimeUtil.INSTANCE.getDaysBetween(currentTime, lastTimestamp) < 30) {
                enabledState = 1;
            } else {
                enabledState = 0;
            }
        } else {
            enabledState = 0;
        }
    }

}
