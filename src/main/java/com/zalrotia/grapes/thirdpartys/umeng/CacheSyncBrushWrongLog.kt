/*
 * Activity lifecycle callback whose only work is in the resumed and paused hooks. It takes effect
 * only after it is passed to Application.registerActivityLifecycleCallbacks.
 */
package com.zalrotia.grapes.thirdpartys.umeng

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.umeng.analytics.MobclickAgent

/**
 * Umeng's page statistics: reports each activity's resume and pause.
 */
class CacheSyncBrushWrongLog : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) = MobclickAgent.onResume(activity)

    override fun onActivityPaused(activity: Activity) = MobclickAgent.onPause(activity)

    /**
     * The other five callbacks do nothing; the interface requires them.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
