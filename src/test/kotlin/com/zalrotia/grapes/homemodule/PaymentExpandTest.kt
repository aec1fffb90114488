package com.zalrotia.grapes.homemodule

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.zalrotia.grapes.homemodule.mvvm.ui.activitys.PaymentExpandActivity
import com.zalrotia.grapes.testing.Screens.open
import com.zalrotia.grapes.usermodule.R as UserR
import com.zalrotia.grapes.usermodule.tapRow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The expansion packs: the picture permission (USE_PIC, id 1) as the server lists it; opening it ends unpaid at the coins check. */
@RunWith(RobolectricTestRunner::class)
class PaymentExpandTest : HomeServerTest() {

    private val day = 86_400_000L

    /** The server's USE_PIC permission for the demo user (none for a null end). */
    private fun serverHolds(end: Long?, trying: Boolean = false) {
        server.db.add("permissions", JsonArray().apply {
            if (end != null) add(Gson().toJsonTree(mapOf("id" to 1, "start" to end - 30 * day, "end" to end, "userId" to 1001, "isTrying" to trying)))
        })
        // A fresh answer, not the day-long cached one.
        val app = RuntimeEnvironment.getApplication()
        File(app.externalCacheDir ?: app.cacheDir, "rx_cache").listFiles()?.forEach { it.delete() }
    }

    /** The texts of the pack's row: state, days left (if shown), button. */
    private fun row(screen: Activity): List<String> {
        val list = screen.findViewById<RecyclerView>(R.id.recycleView)
        waitFor("the pack list") { list.childCount > 0 }
        val item = list.getChildAt(0)
        return listOf(R.id.hintTxt, R.id.daysLeft, R.id.btn).map { item.findViewById<TextView>(it) }
                .filter { it.visibility == View.VISIBLE }.map { it.text.toString() }
    }

    private fun openPacks() = open(Intent(RuntimeEnvironment.getApplication(), PaymentExpandActivity::class.java))

    @Test
    fun eachStateOfThePicturePackAndOpeningEndsUnpaid() {
        login()
        val now = System.currentTimeMillis()
        serverHolds(null)
        assertEquals(listOf("未开通", "开通"), row(openPacks()))
        serverHolds(now + 3 * day + day / 2, trying = true)
        assertEquals(listOf("试用中", "3天后到期", "开通"), row(openPacks()))
        serverHolds(now + 3 * day + day / 2)
        assertEquals(listOf("已开通", "3天后到期", "续费"), row(openPacks()))
        serverHolds(now - day)
        val packs = openPacks()
        assertEquals(listOf("已过期", "开通"), row(packs))

        // Open: the purchase screen for permission 1 stays open with its items; with no coins, paying for one is
        // refused, and the user comes back unpaid.
        val list = packs.findViewById<RecyclerView>(R.id.recycleView)
        val shown = list.adapter
        list.getChildAt(0).findViewById<View>(R.id.btn).performClick()
        val purchase = next()
        assertEquals("com.zalrotia.grapes.usermodule.mvvm.ui.OpenPermissionActivity" to 1L,
                purchase.component!!.className to purchase.getLongExtra("PERMISSION", 0))
        val screen = open(purchase)
        val items = screen.findViewById<RecyclerView>(UserR.id.vipItemList)
        waitFor("the items") { items.adapter != null }
        tapRow(items, 0)
        screen.findViewById<View>(UserR.id.doPay).performClick()
        assertEquals("知米豆不足，请先充值" to false, ShadowToast.getTextOfLatestToast() to screen.isFinishing)
        screen.onBackPressed()
        shadowOf(packs).receiveResult(purchase, shadowOf(screen).resultCode, null)
        waitFor("the list to reload") { list.adapter !== shown }
        assertEquals(listOf("已过期", "开通"), row(packs))
        assertEquals(1, server.db.getAsJsonArray("permissions").size())
    }
}
