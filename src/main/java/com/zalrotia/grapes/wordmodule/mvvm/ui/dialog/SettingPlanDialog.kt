/*
 * Shows a dialog for choosing how many words to learn per day, from 5 to 300, with an estimated
 * finish date. The constructor builds and wires the view; setSureListener adds the confirm action
 * and returns the dialog for chaining. showDialog must be called last, since it creates the
 * GpDialog that both buttons dismiss. Turning the wheel updates everyDayCount and the date text.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.zalrotia.grapes.common.util.DateTimeUtil
import com.zalrotia.grapes.widgets.listener.GpDialogClickListener
import com.zalrotia.grapes.widgets.view.GpDialog
import com.zalrotia.grapes.wordmodule.R
import com.zalrotia.grapes.wordmodule.mvvm.ui.view.SettingPlanWheelView

class SettingPlanDialog(
    private val context: Context,
    private val categoryName: String,
    private val unlearnCount: Int,
    private val allCount: Int
) {

    private lateinit var gpDialog: GpDialog
    private lateinit var dialogView: View

    /**
     * The chosen daily count, always a multiple of 5; it is reset to 20 in initData.
     */
    private var everyDayCount = 20

    init {
        initData()
    }

    @SuppressLint("SetTextI18n")
    private fun initData() {
        dialogView = View.inflate(context, R.layout.wordmodule_dialog_setting_plan, null)
        dialogView.findViewById<TextView>(R.id.settingPlanBookTv).text =
            categoryName + "($unlearnCount" + "/" + allCount + ")"
        everyDayCount = 20
        // Wheel items are multiples of 5, so the index of a count is count / 5 - 1
        dialogView.findViewById<SettingPlanWheelView>(R.id.settingPlanWheelView)
            .setSeletion(everyDayCount / 5 - 1)
        dialogView.findViewById<SettingPlanWheelView>(R.id.settingPlanWheelView)
            .setOffset(2)
        dialogView.findViewById<SettingPlanWheelView>(R.id.settingPlanWheelView)
            .setItems(getDataList())
        dialogView.findViewById<SettingPlanWheelView>(R.id.settingPlanWheelView)
            .setOnWheelViewListener(object : SettingPlanWheelView.OnWheelViewListener {
                override fun onSelected(selectedIndex: Int, item: String) {
                    // Reverses the mapping in initData: index 0 gives 5, index 3 gives 20, and
                    // index 59 gives 300.
                    everyDayCount = (selectedIndex + 1) * 5
                    updateEndTimeTv(everyDayCount)
                }
            })

        dialogView.findViewById<TextView>(R.id.settingPlanCancelBtn).setOnClickListener {
            // gpDialog is only set in showDialog, so this click works only once the dialog is on
            // screen.
            if (gpDialog.isShowing) {
                gpDialog.dismiss()
            }
        }

        // Sets the date text for the starting count of 20 before the wheel has sent any selection.
        updateEndTimeTv(everyDayCount)
    }

    /**
     * Can be called before showDialog, because it only needs dialogView; onSure gets the count
     * chosen at the moment of the click.
     */
    fun setSureListener(listener: GpDialogClickListener): SettingPlanDialog {
        dialogView.findViewById<TextView>(R.id.settingPlanSureBtn).setOnClickListener {
            listener.onSure(everyDayCount)
            if (gpDialog.isShowing) {
                gpDialog.dismiss()
            }
        }
        return this
    }

    // Daily counts from 5 to 300 in steps of 5
    private fun getDataList(): MutableList<String> {
        val dataItems = mutableListOf<String>()
        var it = 0
        // The value is raised before it is added, so the items run from "5" to "300", 60 in all.
        while (it < 300) {
            it += 5
            dataItems.add("$it")
        }
        return dataItems
    }

    private fun updateEndTimeTv(everyDayCount: Int) {
        // The unlearned count and the daily count go to DateTimeUtil, which gives the date string
        // shown here.
        val endDateStr = DateTimeUtil.formatDateAfterDaysNeeded(unlearnCount, everyDayCount)
        dialogView.findViewById<TextView>(R.id.settingPlanEndTime).text = "预计" + endDateStr + "完成"
    }

    fun showDialog() {
        // A new GpDialog is made on every call, and the buttons dismiss whichever one was made
        // last.
        gpDialog = GpDialog(context, dialogView)
        gpDialog.show()
    }
}
