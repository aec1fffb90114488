package com.zalrotia.grapes.testing


/**
 * Robolectric makes a new Application for every test, but ARouter keeps its state in statics
 * (initialised once, with the first Application and its providers). Tests that navigate call this
 * in @Before: ARouter starts anew with this test's Application, and stays initialised for the
 * Application's onTerminate at the test's end.
 */
object RouterReset {
    fun reset() {
        for ((className, field) in listOf(
            "com.alibaba.android.arouter.launcher.ARouter" to "hasInit",
            "com.alibaba.android.arouter.launcher._ARouter" to "hasInit",
            "com.alibaba.android.arouter.launcher._ARouter" to "interceptorService",
            // WorkManager, which the app's graph initialises once per Application, is a static too.
            "androidx.work.impl.WorkManagerImpl" to "sDelegatedInstance",
            "androidx.work.impl.WorkManagerImpl" to "sDefaultInstance",
            // So are WorkManager's constraint trackers, and OkDownload and the context its provider hands it.
            "androidx.work.impl.constraints.trackers.Trackers" to "sInstance",
            "com.liulishuo.okdownload.OkDownload" to "singleton",
            "com.liulishuo.okdownload.OkDownloadProvider" to "context",
            // And android-job's JobManager, which the splash creates.
            "com.evernote.android.job.JobManager" to "instance"
        )) {
            val f = Class.forName(className).getDeclaredField(field)
            f.isAccessible = true
            f.set(null, if (f.type == java.lang.Boolean.TYPE) false else null)
        }
        val clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear")
        clear.isAccessible = true
        clear.invoke(null)
        com.alibaba.android.arouter.launcher.ARouter.init(org.robolectric.RuntimeEnvironment.getApplication())
    }
}
