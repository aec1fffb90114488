package com.zalrotia.grapes.wordmodule.adapter.descriptor

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.zalrotia.grapes.widgets.adapter.cwac.PageDescriptor
import com.zalrotia.grapes.wordmodule.bean.StudyPlanBean
import com.zalrotia.grapes.wordmodule.constants.Constants

/**
 * One page of the select-word pager: a book of the study plan. The tab title may carry a coloured
 * word count, so it is kept as a CharSequence.
 */
class SelectWordPageDescriptor(private val studyPlan: StudyPlanBean,
                               @get:JvmName("getTitleText") var title: CharSequence?) : PageDescriptor {

    /** The page fragment's arguments: the plan book under Constants.KEY_STUDY_PLAN. */
    fun arguments() = Bundle().apply { putParcelable(Constants.KEY_STUDY_PLAN, studyPlan) }

    override fun getFragmentTag() = "select_word_${studyPlan.categoryParentId}"

    override fun getTitle(): String = title?.toString() ?: ""

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(studyPlan, flags)
        dest.writeString(title?.toString())
    }

    companion object CREATOR : Parcelable.Creator<SelectWordPageDescriptor> {
        override fun createFromParcel(source: Parcel) = SelectWordPageDescriptor(
                source.readParcelable(StudyPlanBean::class.java.classLoader)!!, source.readString())

        override fun newArray(size: Int): Array<SelectWordPageDescriptor?> = arrayOfNulls(size)
    }
}
