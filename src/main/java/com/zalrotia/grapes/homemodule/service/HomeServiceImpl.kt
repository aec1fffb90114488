/*
 * Decides where the app goes next by checking the setup steps in order: login, then grade choice,
 * then book choice, then the home activity. Under Dagger the three apis come from the constructor.
 * Under ARouter the no-arg constructor leaves them null, and init fills in whichever are missing.
 * logout clears the user's data and study plan, then brings HomeActivity back with a logout
 * marker.
 */
package com.zalrotia.grapes.homemodule.service

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zalrotia.grapes.filecp._apis_.UserPreference
import com.zalrotia.grapes.homemodule.constants.Constants
import com.zalrotia.grapes.homemodule.repository.HomeRepository
import com.zalrotia.grapes.homemodule._apis_.HomeDispatcher
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.wordmodule.api2.StudyPlanApi
import javax.inject.Inject

/**
 * The HomeDispatcher. Dagger builds it with its three apis; ARouter builds it with none and
 * init fetches them.
 */
@Route(path = "/homemodule_arouter/HomeDispatcher")
class HomeServiceImpl @Inject constructor(
        private var studyPlanApi: StudyPlanApi?,
        private var gradeApi: GradeApi?,
        private var userApi: UserApi?
) : HomeRepository, HomeDispatcher {

    /**
     * Used by ARouter. All three apis are null until init runs.
     */
    constructor() : this(null, null, null)

    override fun init(context: Context?) {
        // The elvis operator keeps an injected instance and looks up only a missing one.
        studyPlanApi = studyPlanApi ?: ARouter.getInstance().navigation(StudyPlanApi::class.java)
        gradeApi = gradeApi ?: ARouter.getInstance().navigation(GradeApi::class.java)
        userApi = userApi ?: ARouter.getInstance().navigation(UserApi::class.java)
    }

    /**
     * Uses the same routing as toHome.
     */
    override fun toHomeActivity(userPreference: UserPreference) = toHome()

    override fun toHome() {
        val path = when {
            // The checks use != true, so a null api counts as "not done". For example, if userApi
            // was never set, the route is login; if the user is logged in but gradeApi is null,
            // the route is grade choice.
            userApi?.isLogin() != true -> "/usermodule_arouter/LoginActivity"
            gradeApi?.hasChooseGradeId() != true -> "/usermodule_arouter/ChooseGradeActivity"
            userApi?.hasSelectBook() != true -> "/usermodule_arouter/ChooseBookActivity"
            else -> "/homemodule_arouter/HomeActivity"
        }
        ARouter.getInstance().build(path).navigation()
    }

    override fun logout() {
        // The study plan belongs to the user who leaves; HomeActivity then opens login.
        userApi?.clearUserData()?.subscribe({ }, { it.printStackTrace() })
        studyPlanApi?.saveStudyPlan(null)
        // CLEAR_TOP together with SINGLE_TOP reuses an existing HomeActivity and closes the
        // activities above it, so the logout extra reaches that instance as a new intent.
        ARouter.getInstance().build("/homemodule_arouter/HomeActivity")
                .withInt(Constants.NEW_INTENT_KEY, Constants.NEW_INTENT_LOGOUT)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation()
    }

    /**
     * A tap on the study alarm goes through the same step-by-step routing as app start.
     */
    override fun clickStudyAlarm() = toHome()
}
