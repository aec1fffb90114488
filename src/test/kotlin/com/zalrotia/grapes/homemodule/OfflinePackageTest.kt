package com.zalrotia.grapes.homemodule

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.OkDownloadProvider
import com.zalrotia.grapes.filecp.factory.FileIndex
import com.zalrotia.grapes.filecp.factory.FileManagerImpl
import com.zalrotia.grapes.filecp.factory.VocFileManagerImpl
import com.zalrotia.grapes.widgets.view.ConfirmDialog
import com.zalrotia.grapes.wordmodule._apis_.arouter.StudyPlanApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowStatFs
import com.zalrotia.grapes.widgets.R as WidgetsR

/** J6: the home tab's offline download fetches the packs of the study plan and unzips them where the app reads. */
@RunWith(RobolectricTestRunner::class)
class OfflinePackageTest : HomeServerTest() {

    /** OkDownload gets the context from its provider, as on a device, and finds room on the disk. */
    @Before
    fun startOkDownload() {
        dropOkDownload()
        Robolectric.setupContentProvider(OkDownloadProvider::class.java)
        ShadowStatFs.registerStats(FileManagerImpl(RuntimeEnvironment.getApplication()).getRootDir(), 1000, 1000, 1000)
    }

    /** OkDownload keeps its instance and its provider's context in statics. */
    @After
    fun dropOkDownload() = listOf(OkDownload::class.java to "singleton", OkDownloadProvider::class.java to "context").forEach { (type, name) ->
        type.getDeclaredField(name).run { isAccessible = true; set(null, null) }
    }

    @Test
    fun confirmedOnWifiThePlansPacksAreDownloadedAndUnzippedWhereTheAppReadsThem() {
        val app = RuntimeEnvironment.getApplication()
        schoolEdition()
        val volume = server.wordData.volumes.first()
        val plans = ARouter.getInstance().navigation(StudyPlanApi::class.java)
        plans.saveStudyPlan("""[{"categoryParentId":${volume.id},"type":1,"categoryBelongType":0}]""")
        waitFor("the study plan") { plans.getStudyPlanIds() == listOf(volume.id) }
        // The device is on Wi-Fi.
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        })
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork) }

        val home = openHome()
        val button = home.findViewById<TextView>(R.id.offlineDownloadBtn)
        waitFor("the home tab") { button.isShown }
        button.performClick()
        var dialog: ConfirmDialog? = null
        waitFor("the confirm dialog") {
            dialog = ShadowDialog.getShownDialogs().filterIsInstance<ConfirmDialog>().lastOrNull { it.isShowing }
            dialog != null
        }
        assertEquals(app.getString(R.string.home_offline_confirm_msg), dialog!!.findViewById<TextView>(WidgetsR.id.desc).text.toString())
        dialog!!.findViewById<View>(WidgetsR.id.confirm).performClick()
        // The progress ends when every pack is downloaded and unzipped.
        waitFor("the packs") { button.text.toString() == "离线包已下载" }

        val files = FileManagerImpl(app)
        val pictures = FileIndex(files)
        val voices = VocFileManagerImpl(files)
        val voicePack = files.getRootDir().list()!!.single { it.matches(Regex("(us|uk)${volume.id}")) }
        assertTrue(pictures.isPicPackExist("pic${volume.id}") && voices.isVocPackExist(voicePack))
        assertEquals(1, pictures.getPicPackFileVersion("pic${volume.id}"))
        val collocs = server.wordData.collocs.filter { it.wordId in volume.wordIds }
        assertTrue(collocs.isNotEmpty() && collocs.all { pictures.getCollocFile(it.id).second })
        assertTrue(volume.wordIds.all { voices.isWordExist(it) })
    }
}
