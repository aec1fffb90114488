/*
 * Drives the pay-with-money screen after a full login through ServerTest. The screen opens through
 * its ARouter path, and the test waits until the card list has an adapter. For each of the two pay
 * options it taps the first card, picks that option in the latest dialog and presses recharge,
 * then waits for that option's toast. At the end, the server's permissions table must still be
 * empty.
 */
package com.zalrotia.grapes.usermodule

import android.support.v7.widget.RecyclerView
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.zalrotia.grapes.testing.Screens.nextStartedActivity
import com.zalrotia.grapes.testing.Screens.open
import com.zalrotia.grapes.testing.ServerTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The listen card bought with money: with no WeChat or QQ app here, paying ends unpaid with the app's
 * message, and no permission opens. */
@RunWith(RobolectricTestRunner::class)
class ListenCardPayTest : ServerTest() {

    @Test
    fun weChatAndQqPayEndUnpaidWithTheAppsMessage() {
        login()
        ARouter.getInstance().build("/usermodule_arouter/OpenPermissionWithMoneyActivity").navigation()
        val screen = open(nextStartedActivity()!!)
        val cards = screen.findViewById<RecyclerView>(R.id.recycleView)
        waitFor("the cards") { cards.adapter }
        screen.findViewById<View>(R.id.toRecharge).performClick()
        for ((way, message) in listOf(R.id.wechatPayTxt to "请先安装微信", R.id.qqpayTxt to "请先安装QQ")) {
            // The row is tapped anew in each round, so getLatestDialog returns the dialog opened
            // for this round.
            tapRow(cards, 0)
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<View>(way).performClick()
            dialog.findViewById<View>(R.id.recharge).performClick()
            // takeIf keeps waiting while the latest toast is still an older one, such as the first
            // round's message.
            waitFor(message) { ShadowToast.getTextOfLatestToast()?.takeIf { it == message } }
        }
        assertEquals(0, server.db.getAsJsonArray("permissions").size())
    }
}
