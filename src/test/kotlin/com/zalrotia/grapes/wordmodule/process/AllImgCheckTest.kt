/*
 * Checks that AllImgCheckActivity lists the picture files found in the app's picture directory.
 * InjectingApp plays the injector, giving the activity a FileManagerImpl and a FileIndex built on
 * it. The test writes two files named c_<id> and one other file into that directory, builds the
 * activity, lets the main looper run, and reads the ids back out of the list adapter.
 */
package com.zalrotia.grapes.wordmodule.process

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.ListView
import com.zalrotia.grapes.filecp.factory.FileIndex
import com.zalrotia.grapes.filecp.factory.FileManagerImpl
import com.zalrotia.grapes.wordmodule.mvvm.ui.activity.AllImgCheckActivity
import dagger.android.AndroidInjector
import dagger.android.HasActivityInjector
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * The debug picture list shows one row per downloaded collocation picture (files c_<id>).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AllImgCheckTest.InjectingApp::class)
class AllImgCheckTest {

    /** Hands the screen its two injected members, as the app's injector would. */
    class InjectingApp : Application(), HasActivityInjector {
        /**
         * The cast fails for any other activity; this test starts only AllImgCheckActivity.
         */
        override fun activityInjector(): AndroidInjector<Activity> = AndroidInjector {
            val activity = it as AllImgCheckActivity
            activity.fileManager = FileManagerImpl(this)
            // FileIndex is built over the activity's own file manager, so both see the same
            // directory.
            activity.picFileManager = FileIndex(activity.fileManager)
        }
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun listsOnePictureRowPerCollocationFile() {
        // The io work that reads the directory runs on the test thread.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // Where the app saves collocation pictures (FileIndex).
        listOf("c_7", "c_42", "notes.txt").forEach { File(FileManagerImpl(app).getPicDir(), it).writeText("x") }

        // setup() runs the activity through create, start and resume.
        val activity = Robolectric.buildActivity(AllImgCheckActivity::class.java).setup().get()
        // Runs what was posted to the main thread, so the list has its rows before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        // The list is the first view of the content area.
        val list = activity.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        // Only c_7 and c_42 give rows, as the ids 7 and 42; notes.txt is left out, and each
        // adapter item is the id as a Long.
        assertEquals(setOf(7L, 42L), (0 until list.adapter.count).map { list.adapter.getItem(it) as Long }.toSet())
    }
}
