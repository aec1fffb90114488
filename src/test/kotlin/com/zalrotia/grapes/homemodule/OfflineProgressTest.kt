/*
 * Builds OkDownload tasks from (status, offset, total) triples and feeds each into OfflineHelper's
 * task map. It then asks the helper to turn that map into the home tab's (status, percent, text)
 * triple through a LiveData. The one test checks the summed progress and the status the whole set
 * settles on. It also checks that an UNKNOWN task leaves the map empty.
 */
package com.zalrotia.grapes.homemodule

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import android.os.Looper
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownloadProvider
import com.liulishuo.okdownload.StatusUtil.Status
import com.zalrotia.grapes.homemodule.bean.DownloadTaskWrapper
import com.zalrotia.grapes.homemodule.util.OfflineHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The offline-pack progress the home tab shows, summed over the pack downloads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OfflineProgressTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Index i gives each task its own URL and filename, so no two triples land on the same entry
     * in the map.
     */
    private fun tasks(vararg states: Triple<Status, Long, Long>): MutableMap<Int, DownloadTaskWrapper> {
        val map = mutableMapOf<Int, DownloadTaskWrapper>()
        states.forEachIndexed { i, (state, offset, total) ->
            val task = DownloadTask.Builder("http://127.0.0.1/p$i.zip", app.cacheDir).setFilename("p$i").build()
            OfflineHelper.updateDownloadTasksMap(map, task, state, offset, total)
        }
        return map
    }

    private fun ui(map: MutableMap<Int, DownloadTaskWrapper>): Triple<Status, Int, String> {
        val state = MutableLiveData<Triple<Status, Int, String>>()
        OfflineHelper.updateDownloadUi(map, state)
        // The main looper is run idle before the value is read, so anything the helper queued on
        // it has run.
        shadowOf(Looper.getMainLooper()).idle()
        return state.value!!
    }

    @Test
    fun progressCountsRunningAndDonePacksAndSettlesOnTheCommonEnd() {
        OkDownloadProvider.context = app
        val mb = 1024L * 1024
        // The running 4 of 16 MB plus the completed 1 of 4 MB make 5 of 20 MB, which is 25
        // percent; the pending task, with total 0, adds nothing.
        assertEquals(Triple(Status.RUNNING, 25, "5.0M/20M"),
                ui(tasks(Triple(Status.RUNNING, 4 * mb, 16 * mb), Triple(Status.COMPLETED, 1 * mb, 4 * mb), Triple(Status.PENDING, 0L, 0L))))
        assertEquals(Status.COMPLETED, ui(tasks(Triple(Status.COMPLETED, mb, mb), Triple(Status.COMPLETED, mb, mb))).first)
        assertEquals(Status.PENDING, ui(tasks(Triple(Status.PENDING, 0L, 0L), Triple(Status.PENDING, 0L, 0L))).first)
        val stopped = tasks(Triple(Status.COMPLETED, mb, mb), Triple(Status.UNKNOWN, 0L, 0L))
        assertEquals(Status.UNKNOWN, ui(stopped).first)
        assertTrue(stopped.isEmpty())
    }
}
