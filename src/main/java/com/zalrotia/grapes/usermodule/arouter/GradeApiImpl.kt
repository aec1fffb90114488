/*
 * Implements the grade API as an ARouter provider. init injects the preference store, network
 * service and network-status helper through the annotated view-model module, so init must run
 * before any other method touches those fields. Each grade read, write, check or format call
 * passes these objects or the stored grade id to the grade-id converter. The group and display
 * names are derived from the grade id. Two calendar checks report whether the current time falls
 * inside a summer window or a spring-term window of the current year.
 */
package com.zalrotia.grapes.usermodule.arouter

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.grapes.common.di.module.CommonVmModule
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.usermodule.api.CommonService
import com.zalrotia.grapes.usermodule.grade.GradeIdConverter as GradeUtils
import github.hurshi.daggervminjector.extension.DaggerVM
import java.util.Calendar
import javax.inject.Inject

@Route(path = "/usermodule_init/usermoduleGradeApiImpl")
@github.hurshi.daggervminjector.annotation.BindVMModule(module = GradeVmModule::class, scope = CommonVmModule::class)
open class GradeApiImpl : GradeApi, DaggerVM {

    @Inject
    lateinit var userPreference: UserPreference

    @Inject
    lateinit var commonService: CommonService

    @Inject
    lateinit var netStatusHelper: NetStatusHelper

    /**
     * A null context reaches the non-null cast as null, and the cast throws.
     */
    override fun init(context: Context?) {
        github.hurshi.daggervminjector.extension.AndroidDaggerVMInjection.inject(context?.applicationContext as Application, this)
    }

    override fun getGradeId(): Int {
        return GradeUtils.getGradeId(userPreference)
    }

    override fun setGradeId(gradeId: Int) {
        GradeUtils.setGradeId(userPreference, commonService, netStatusHelper, gradeId)
    }

    /**
     * Only ids above zero count as chosen, so 0 or a negative stored id reads as not yet selected.
     */
    override fun hasChooseGradeId(): Boolean {
        return getGradeId() > 0
    }

    /**
     * This overload reads the stored grade first, so it depends on the same injected preference
     * store.
     */
    override fun getGroupId(): Int {
        return getGroupId(getGradeId())
    }

    override fun getGroupId(gradeId: Int): Int {
        return GradeUtils.getGroupIdOfGrade(gradeId)
    }

    override fun getFormatGradeName(): String {
        return getFormatGradeName(getGradeId())
    }

    private fun getFormatGradeName(gradeId: Int): String {
        return GradeUtils.formatGradeName(gradeId)
    }

    override fun getFormatGroupAndGradeName(): String {
        return getFormatGroupAndGradeName(getGradeId())
    }

    /**
     * This uses the same formatter as getFormatGradeName, so both give the same text for the same
     * id.
     */
    override fun getFormatGroupAndGradeName(gradeId: Int): String {
        return GradeUtils.formatGradeName(gradeId)
    }

    override fun checkGrade() {
        GradeUtils.checkGrade(userPreference, commonService, netStatusHelper)
    }

    override fun gradeIs6(gradeId: Int): Boolean {
        return GradeUtils.gradeIs6(gradeId)
    }

    override fun gradeIs9_2(gradeId: Int): Boolean {
        return GradeUtils.gradeIs9(gradeId)
    }

    /**
     * Both bounds come from today's calendar, so the window always lies in the current year.
     * Seconds and milliseconds are not reset and keep the time at which each calendar was created.
     * Both comparisons are strict. For example, 15 July falls after 1 June 00:00 and before 31
     * August 23:59, so the result is true, while 1 September gives false.
     */
    override fun isInSummer(): Boolean {
        val now = Calendar.getInstance()
        val endDate = Calendar.getInstance().apply {
            set(Calendar.MONTH, Calendar.AUGUST)
            set(Calendar.DAY_OF_MONTH, 31)
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
        }
        val startDate = Calendar.getInstance().apply {
            set(Calendar.MONTH, Calendar.JUNE)
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
        }
        return now.before(endDate) && now.after(startDate)
    }

    /**
     * This uses the same pattern with a window from 20 January 00:00 to 31 May 23:59 in the
     * current year. For example, 3 March gives true, while 10 January and 1 June give false.
     */
    override fun isNextSemester(): Boolean {
        val now = Calendar.getInstance()
        val endDate = Calendar.getInstance().apply {
            set(Calendar.MONTH, Calendar.MAY)
            set(Calendar.DAY_OF_MONTH, 31)
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
        }
        val startDate = Calendar.getInstance().apply {
            set(Calendar.MONTH, Calendar.JANUARY)
            set(Calendar.DAY_OF_MONTH, 20)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
        }
        return now.before(endDate) && now.after(startDate)
    }
}
