/*
 * Keeps a weak handle to the most recently resumed activity and draws its window into a new bitmap
 * on request; watch has to be registered first, or there is nothing to draw.
 */
package com.zalrotia.grapes.common.utils

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Snapshots of the screen: getScreenViewBmp() draws the window of the activity last resumed
 * (the screen under a newly opened dialog-style activity). watch() tracks it.
 */
object DisplayUtils {
    /**
     * Weak, so that a finished activity can still be collected; get() then returns null.
     */
    private var lastResumed: WeakReference<Activity>? = null

    fun watch(application: Application) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                lastResumed = WeakReference(activity)
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    fun getScreenViewBmp(): Bitmap? {
        val view = lastResumed?.get()?.window?.decorView ?: return null
        // A window not yet laid out has zero size, and createBitmap rejects a zero width or
        // height.
        if (view.width <= 0 || view.height <= 0) return null
        // ARGB_8888 takes four bytes per pixel, so a 1080 by 1920 window takes about 8.3 MB.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
