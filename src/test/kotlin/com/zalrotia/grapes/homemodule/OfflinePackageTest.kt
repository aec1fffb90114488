/*
 * Runs one end-to-end offline download. A school-edition user saves a study plan for the server's
 * first volume and is put on wifi. Home's download button is clicked, the confirm dialog is
 * confirmed, and the test waits for the finished label. Progress comes from HomeFragment's
 * downloadState, where only RUNNING pairs record their percent. On disk, FileManagerImpl,
 * FileIndex and VocFileManagerImpl must then find the picture pack at version 1, one voice pack, a
 * collocation file for each of the volume's collocations and a voice for every word.
 */
package com.zalrotia.grapes.homemodule

import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.zalrotia.grapes.filecp.factory.FileIndex
import com.zalrotia.grapes.filecp.factory.FileManagerImpl
import com.zalrotia.grapes.filecp.factory.VocFileManagerImpl
import com.zalrotia.grapes.homemodule.mvvm.ui.fragments.HomeFragment
import com.liulishuo.okdownload.StatusUtil.Status
import com.zalrotia.grapes.testing.Screens
import com.zalrotia.grapes.widgets.view.ConfirmDialog
import com.zalrotia.grapes.wordmodule._apis_.arouter.StudyPlanApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import com.zalrotia.grapes.widgets.R as WidgetsR

/**
 * The home tab's offline download fetches the packs of the study plan and unzips them where the app reads,
 * its progress running up to 100%.
 */
@RunWith(RobolectricTestRunner::class)
class OfflinePackageTest : HomeServerTest() {

    /** OkDownload gets the context from its provider, as on a device, and finds room on the disk. */
    @Before
    fun startOkDownload() = Screens.hostStart()

    @Test
    fun confirmedOnWifiThePlansPacksAreDownloadedAndUnzippedWhereTheAppReadsThem() {
        val app = RuntimeEnvironment.getApplication()
        schoolEdition()
        // The volume every later check refers to.
        val volume = server.wordData.volumes.first()
        val plans = ARouter.getInstance().navigation(StudyPlanApi::class.java)
        // A plan holding this single volume.
        plans.saveStudyPlan("""[{"categoryParentId":${volume.id},"type":1,"categoryBelongType":0}]""")
        // The test goes on only once the saved plan reads back as exactly this id.
        waitFor("the study plan") { plans.getStudyPlanIds() == listOf(volume.id) }
        // Wifi is set before home opens and the download starts.
        Screens.onWifi()

        val home = openHome()
        val button = home.findViewById<TextView>(R.id.offlineDownloadBtn)
        waitFor("the home tab") { button.isShown }
        val progress = mutableListOf<Int>()
        // Exactly one HomeFragment is expected. observeForever needs no lifecycle owner, and only
        // RUNNING states add their second value, the percent.
        home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
                .vm.downloadState.observeForever { if (it!!.first == Status.RUNNING) progress.add(it.second) }
        button.performClick()
        var dialog: ConfirmDialog? = null
        waitFor("the confirm dialog") {
            dialog = ShadowDialog.getShownDialogs().filterIsInstance<ConfirmDialog>().lastOrNull { it.isShowing }
            dialog != null
        }
        // The dialog's message must be the offline-confirm string.
        assertEquals(app.getString(R.string.home_offline_confirm_msg), dialog!!.findViewById<TextView>(WidgetsR.id.desc).text.toString())
        dialog!!.findViewById<View>(WidgetsR.id.confirm).performClick()
        Thread.sleep(1500) // the main thread is busy for a moment while the packs download
        // The progress ends when every pack is downloaded and unzipped.
        waitFor("the packs") { button.text.toString() == "离线包已下载" }
        // Every recorded percent lies in 0..100 and the last is 100; on failure the message shows
        // the list.
        assertTrue("$progress", progress.isNotEmpty() && progress.all { it in 0..100 } && progress.last() == 100)

        val files = FileManagerImpl(app)
        val pictures = FileIndex(files)
        val voices = VocFileManagerImpl(files)
        // The voice pack directory is "us" or "uk" followed by the volume id; single() requires
        // exactly one.
        val voicePack = files.getRootDir().list()!!.single { it.matches(Regex("(us|uk)${volume.id}")) }
        assertTrue(pictures.isPicPackExist("pic${volume.id}") && voices.isVocPackExist(voicePack))
        // The unzipped picture pack must report version 1.
        assertEquals(1, pictures.getPicPackFileVersion("pic${volume.id}"))
        // The collocations of the volume's words; the list must not be empty, or the check below
        // would prove nothing.
        val collocs = server.wordData.collocs.filter { it.wordId in volume.wordIds }
        // The second value of each pair returned by getCollocFile must be true.
        assertTrue(collocs.isNotEmpty() && collocs.all { pictures.getCollocFile(it.id).second })
        // Every word of the volume must have its voice file.
        assertTrue(volume.wordIds.all { voices.isWordExist(it) })
    }
}
