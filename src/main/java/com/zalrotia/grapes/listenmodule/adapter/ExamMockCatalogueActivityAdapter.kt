/*
 * Lists mock-exam catalogue entries in which every row is an ExamMockCatalogueViewGroup. When a
 * row is bound, it receives its bean along with the file manager, grade API, download-complete
 * callback and network helper given to the adapter, and the row view sets its own state from them.
 * When a row leaves the window, its binding is cleared, so binding and clearing happen in pairs
 * over a row's life.
 */
package com.zalrotia.grapes.listenmodule.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalrotia.grapes.filecp.storage.ListenFileManager
import com.zalrotia.grapes.listenmodule.bean.ExamMockCatalogueBean
import com.zalrotia.grapes.listenmodule.mvvm.ui.view.ExamMockCatalogueViewGroup
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.liulishuo.okdownload.core.cause.EndCause
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent

class ExamMockCatalogueActivityAdapter(private val fileManager: ListenFileManager,
                                       private val gradeApi: GradeApi,
                                       private val downloadCompleteCallback:(id:Long, e: EndCause)->Unit,
                                       private val netStatusHelper : NetStatusHelper,
                                       list:List<ExamMockCatalogueBean>?=null):BaseQuickAdapter<ExamMockCatalogueBean, BaseViewHolder>(list) {

    override fun convert(helper: BaseViewHolder?, item: ExamMockCatalogueBean) {
        bindItem(helper, item)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        recycleHolder(holder)
    }

    /**
     * Every view type gets the same row view built in code, so no layout is inflated. Its width
     * fills the parent and its height follows its content.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        val view = ExamMockCatalogueViewGroup(parent?.context)
        view.layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
        return BaseViewHolder(view)
    }

    /**
     * The item view is cast without a type check, so this relies on onCreateDefViewHolder having
     * created a catalogue row.
     */
    protected fun bindItem(holder: BaseViewHolder?, item: ExamMockCatalogueBean) {
        (holder?.itemView as ExamMockCatalogueViewGroup).setCurrentState(item, fileManager, gradeApi, downloadCompleteCallback, netStatusHelper)
    }

    fun recycleHolder(holder: BaseViewHolder) {
        // The base detach handling runs first. Any holder whose view is not a catalogue row is
        // only passed to the base class.
        super.onViewDetachedFromWindow(holder)
        when (holder.itemView) {
            is ExamMockCatalogueViewGroup -> {
                (holder.itemView as ExamMockCatalogueViewGroup).clearBind()
            }
        }
    }
}
