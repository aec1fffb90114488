package com.zalrotia.grapes.testing

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.zalrotia.grapes.homemodule.mvvm.ui.activitys.SplashActivity
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit

/** Following the app's screens: the app works on Rx threads and hands over on the main looper. */
object Screens {

    /** Starts the app at the launcher, as Android does, and opens the screen that the splash leads to. */
    fun launch(): Activity {
        hostStart()
        report(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        val next = nextStartedActivity()
        assertNotNull("the splash chain opened no screen", next)
        return open(next!!)
    }

    /**
     * What Android does at the process start and Robolectric, the host here, doesn't: it creates the
     * manifest's content providers (OkDownload's hands it the context), has room on the disk, its
     * network, as it is (cellular here), counts as validated (WorkManager runs network-bound work only
     * then), and its MediaPlayer plays a file for the length that the file holds.
     */
    @Suppress("UNCHECKED_CAST")
    fun hostStart() {
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
        ShadowStatFs.registerStats("/", 1 shl 20, 1 shl 20, 1 shl 20)
        val network = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, network.getNetworkCapabilities(network.activeNetwork)!!.also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        ShadowMediaPlayer.setMediaInfoProvider { source ->
            val path = Uri.fromFile(File(source.field<String>("dataSource")))
            ShadowMediaPlayer.MediaInfo(ExtractorMediaSource.Factory(null).createMediaSource(path).durationMs.toInt(), 0)
        }
    }

    /** The device goes on Wi-Fi, and the app's network callbacks hear it. */
    fun onWifi() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        })
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork) }
    }

    /** Lets the main looper's clock run, [step] at a time, until [check] holds (600 steps at most). */
    fun runUntil(what: String, step: Duration = Duration.ofMillis(100), check: () -> Boolean) {
        repeat(600) {
            ShadowLooper.idleMainLooper(step.toMillis(), TimeUnit.MILLISECONDS)
            if (check()) return
            Thread.sleep(50)
        }
        throw AssertionError("no $what")
    }

    /** The views of [type] in the tree under [view]. */
    fun <T : View> views(view: View, type: Class<T>): List<T> =
        listOfNotNull(type.takeIf { it.isInstance(view) }?.cast(view)) +
            if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it), type) } else emptyList()

    /** The next activity the app starts, waiting up to 30 s for it. */
    fun nextStartedActivity(): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        repeat(300) {
            ShadowLooper.idleMainLooper()
            app.nextStartedActivity?.let { return it }
            Thread.sleep(100)
        }
        return null
    }

    /** Sets up the activity that [intent] names, as Android would, and prints it. */
    @Suppress("UNCHECKED_CAST")
    fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .setup().get().also { report(it) }

    /** Prints the screen with the texts it shows. */
    fun report(activity: Activity) {
        ShadowLooper.idleMainLooper()
        val texts = mutableListOf<String>()
        collectTexts(activity.window.decorView, texts)
        println("SCREEN ${activity.javaClass.simpleName}: ${texts.joinToString(" | ")}")
    }

    private fun collectTexts(view: View, texts: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), texts)
    }
}
