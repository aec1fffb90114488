/*
 * Binds one mock-exam catalogue entry onto the base catalogue row. setCurrentState works out a
 * progress state from the bean's score and answer, formats the user score and full marks, and
 * looks up the download task for the bean's id. It then hands all of this to the inherited
 * setCurrentState. Download results reach the supplied callback tagged with that id.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Toast
import com.zalrotia.grapes.filecp.storage.ListenFileManager
import com.zalrotia.grapes.listenmodule.R
import com.zalrotia.grapes.listenmodule.bean.ExamMockCatalogueBean
import com.zalrotia.grapes.listenmodule.mvvm.ui.view.base.GpCatalogueItemViewGroup
import com.zalrotia.grapes.listenmodule.mvvm.ui.view.base.GpCatalogueItemTextView
import com.zalrotia.grapes.listenmodule.util.DownloadUtil
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.liulishuo.okdownload.core.cause.EndCause

class ExamMockCatalogueViewGroup : GpCatalogueItemViewGroup {

    /**
     * Default for downloadCompleteCallback; it ignores the id and shows the network-error string
     * as a toast only for end causes other than COMPLETED and CANCELED.
     */
    private val downloadCallback: (Long, EndCause) -> Unit by lazy {
        { _, e ->
            when (e) {
                EndCause.COMPLETED, EndCause.CANCELED -> {

                }
                else -> Toast.makeText(context, context.getString(R.string.normal_error_net), Toast.LENGTH_SHORT).show()
            }
        }
    }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context,attrs,defStyleAttr)

    fun setCurrentState(bean: ExamMockCatalogueBean, fileManager: ListenFileManager, gradeApi: GradeApi, downloadCompleteCallback: (Long, EndCause) -> Unit = downloadCallback, netStatusHelper: NetStatusHelper) {
        // A non-negative score means Finished; a null or negative score falls back to Learning
        // when an answer exists, else UnStart. For example, score 0 gives Finished, while score -1
        // with an answer gives Learning.
        var state = if (bean.userScore == null) {
            if (bean.userAnswer != null) GpCatalogueItemTextView.ProcessState.Learning
            else GpCatalogueItemTextView.ProcessState.UnStart
        } else {
            if (bean.userScore!! >= 0) GpCatalogueItemTextView.ProcessState.Finished
            else {
                if (bean.userAnswer != null) GpCatalogueItemTextView.ProcessState.Learning
                else GpCatalogueItemTextView.ProcessState.UnStart
            }
        }

        // Full marks of 100.0 render as "100分". The base callback only passes the end cause, so
        // the wrapper adds bean.id before forwarding it.
        this.setCurrentState(bean.name, state,
                isLastSelected = bean.lastSelected,
                scoreLeft = getSimpleScore(bean.userScore), scoreRight = "${getSimpleScore(bean.score)}分",
                downloadTask = DownloadUtil.getExamMockDownloadTaskById(fileManager, gradeApi, bean.id),
                downloadCallback = { endCause -> downloadCompleteCallback(bean.id, endCause) },
                netStatusHelper = netStatusHelper
        )
    }

    private fun getSimpleScore(score: Float?): String {
        if (score == null || score < 0) return ""
        // Whole scores drop the decimal part: 85.0 gives "85", while 85.5 stays "85.5". A null
        // score, or the -1 of a paper not handed in, gives an empty string.
        return if (score % 1f > 0) "$score" else "${score.toInt()}"
    }
}
