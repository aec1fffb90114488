/*
 * Robolectric tests against ServerTest's server: one checks that a fresh launch ends on the login
 * screen. The other logs in and launches, downloads one word's audio and plays it on the main
 * looper, then enqueues the homework upload work and waits until it has finished successfully.
 */
package com.zalrotia.grapes

import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.zalrotia.grapes.filecp.factory.FileManagerImpl
import com.zalrotia.grapes.filecp.factory.VocFileManagerImpl
import com.zalrotia.grapes.homeworkmodule._apis_.HomeworkApi
import com.zalrotia.grapes.listenmodule.util.ExoPlayerUtil
import com.zalrotia.grapes.testing.ServerTest
import com.zalrotia.grapes.testing.field
import com.zalrotia.grapes.usermodule._apis_.arouter.SyncApi
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.usermodule.arouter.SyncApiImpl
import com.zalrotia.grapes.usermodule.waitFor
import com.zalrotia.grapes.wordmodule.pic.VocRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import com.zalrotia.grapes.testing.Screens.launch
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Starts the app as Android does (the manifest's Application, then the launcher) and follows the
 * screens it opens, printing each with the texts it shows. The README's start command runs it.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest : ServerTest() {
    @Test
    fun launcherLeadsANewUserToLogin() {
        // The class name is compared as a string, so a renamed or moved login screen fails this
        // test.
        assertEquals("com.zalrotia.grapes.usermodule.mvvm.ui.LoginActivity", launch().javaClass.name)
    }

    /** The start's host steps: a download ends, its audio plays for its length, network-bound work runs. */
    @Test
    fun afterTheStartDownloadsAndNetworkWorkRun() {
        // login() runs before launch() so the start runs as a signed-in user.
        login()
        launch()
        val app = RuntimeEnvironment.getApplication()
        // The first word of the first volume in the server's word data picks a word whose audio
        // the server has.
        val wordId = server.wordData.volumes.first().wordIds.first()
        var voice: File? = null
        VocRepository(VocFileManagerImpl(FileManagerImpl(app)), ARouter.getInstance().navigation(UserApi::class.java))
                .getWordVoc(wordId).subscribe { voice = it }
        // The subscribe callback sets voice, and waitFor is given a block that stays null until it
        // has, so the player below only starts once the file is there.
        waitFor("the word's voice") { voice }
        val player = SimpleExoPlayer(app)
        player.prepare(ExoPlayerUtil.getMediaSource(ExtractorMediaSource.Factory(null), "", voice!!))
        player.playWhenReady = true
        // Playback is driven purely by idling the looper: READY is expected after 500 ms and ENDED
        // after 100 ms more, so a longer clip would fail the second check.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertEquals(Player.STATE_READY, player.playbackState)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertEquals(Player.STATE_ENDED, player.playbackState)
        assertEquals(521L, player.currentPosition) // 20 frames at 128 kbit/s

        val sync = ARouter.getInstance().navigation(SyncApi::class.java) as SyncApiImpl
        // field walks by field name from the sync manager to its wordSyncApi and from there to its
        // homeworkApi, whose worker is then added directly.
        sync.syncManager.field<Any>("wordSyncApi").field<HomeworkApi>("homeworkApi").addHomeworkWorker()
        waitFor("the upload work") {
            // singleOrNull gives null for zero or several entries, and takeIf gives null until the
            // work is finished, so the wait ends only on one finished work; only SUCCEEDED passes,
            // so FAILED or CANCELLED fail the test.
            WorkManager.getInstance().getWorkInfosForUniqueWork("homeworkmodule_upload_finish_homework").get()
                    .singleOrNull()?.state?.takeIf { it.isFinished }
        }.also { assertEquals(WorkInfo.State.SUCCEEDED, it) }
    }
}
