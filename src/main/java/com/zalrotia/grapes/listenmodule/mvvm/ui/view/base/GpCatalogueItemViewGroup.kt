/*
 * Shows a catalogue row made of a text view with a circular download control overlaid at its right
 * edge. setCurrentState passes the text and display flags to the text view. When it is given a
 * task, it also shows the circle and binds it through initDownload. initDownload picks the
 * dispatcher's live copy of the task, chooses an icon from the task's status and wires the
 * circle's click to start or cancel the download. The listener forwards progress and end results
 * to the circle and then calls the callback that setCurrentState stored. clearBind detaches this
 * view from the bound task.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.view.base

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import com.zalrotia.grapes.common.dimension.dp2Px
import com.zalrotia.grapes.common.dimension.dp2PxF
import com.zalrotia.grapes.common.log.Logger
import com.zalrotia.grapes.listenmodule.R
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.resource.iconfont.GpIcons
import com.zalrotia.grapes.thirdpartys.okdownload.EmptyDownloadListener
import com.zalrotia.grapes.thirdpartys.okdownload.getFixedFilename
import java.io.File
import com.zalrotia.grapes.widgets.dialog.DialogActionWrapper
import com.zalrotia.grapes.widgets.util.ColorResolver
import com.zalrotia.grapes.widgets.view.ConfirmDialog
import com.liulishuo.okdownload.DownloadListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener1
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist
import com.mikepenz.iconics.IconicsDrawable
import org.jetbrains.anko.matchParent
import io.github.aldevik.circleprogressbar.core.CircleProgressBar

open class GpCatalogueItemViewGroup : FrameLayout {
    /**
     * Built during construction by init(), so it already exists and is attached as the first child
     * before setCurrentState runs.
     */
    private val catalogueItemTextView by lazy {
        GpCatalogueItemTextView(context).apply {
            layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
        }
    }

    /**
     * Highlight and background use the same colour, so the arcs differ only by stroke width: 2dp
     * for progress against a 0.5dp track.
     */
    private val circleProgressBar by lazy {
        CircleProgressBar(context).apply {
            setPauseSizePercent(
                0.3f
            )
            setProcessHighlightColor(
                ColorResolver.getColor(
                    context,
                    R.color.app_main_color
                )
            )
            setProcessBackgroundColor(
                ColorResolver.getColor(
                    context,
                    R.color.app_main_color
                )
            )
            setProcessBackgroundStrokeWidth(
                0.5f.dp2PxF()
            )
            setProcessHighlightStrokeWidth(
                2f.dp2PxF()
            )
            setProcessGravity(1)
            setRoundCorner(false)
        }
    }

    /**
     * Sets the circle's width and height and the drawables' pixel size. The text view reserves 1.2
     * times this value, so at 3 px per dp, 75 px becomes 90 px.
     */
    private val downloadIconSize by lazy { 25f.dp2Px() }
    /**
     * Used both as the text view's right padding and as the circle's right margin, so the reserved
     * text space and the icon share one right inset.
     */
    private val distanceRight by lazy { 15f.dp2PxF() }

    /**
     * Reassigned on every setCurrentState call before initDownload runs. taskEnd reads it, so the
     * most recently bound callback receives the end cause.
     */
    private lateinit var downloadCallback: (e: EndCause) -> Unit
    /**
     * Holds the dispatcher's task rather than the one passed in, so clearBind detaches the
     * listener from the task that is actually running.
     */
    private var downloadTask: DownloadTask? = null

    /**
     * Icon for a task that has not started or that ended with an error.
     */
    private val unStartDrawable by lazy {
        IconicsDrawable(context, GpIcons.GP_CIRCLE_DOWNLOAD)
            .colorRes(R.color.normal_hint_text_color)
            .sizePx(downloadIconSize)
    }
    private val completeDrawable by lazy {
        IconicsDrawable(context, GpIcons.GP_RIGHT)
            .colorRes(R.color.normal_hint_text_color)
            .sizePx(downloadIconSize)
    }
    /**
     * Icon shown after a cancel, offering a restart.
     */
    private val restartDrawable by lazy {
        IconicsDrawable(context, GpIcons.GP_PLAY)
            .colorRes(R.color.normal_hint_text_color)
            .sizePx(downloadIconSize)
    }

    /**
     * Stores the callback and the network helper first, so a later click or end event uses this
     * binding's values. The last argument to setState is the width reserved for the icon, or 0
     * when there is no task.
     */
    fun setCurrentState(
        txt: String,
        processState: GpCatalogueItemTextView.ProcessState,
        showVipOnlyIcon: Boolean = false,
        isLastSelected: Boolean = false,
        duringOnlineActivity: Boolean = false,
        scoreLeft: String? = null,
        scoreRight: String? = null,
        downloadTask: DownloadTask? = null,
        downloadCallback: (e: EndCause) -> Unit = {},
        netStatusHelper: NetStatusHelper? = null
    ) {
        this.downloadCallback = downloadCallback
        this.netStatusHelper = netStatusHelper

        catalogueItemTextView.setState(
            txt,
            processState,
            showVipOnlyIcon,
            isLastSelected,
            duringOnlineActivity,
            scoreLeft,
            scoreRight,
            distanceRight,
            if (downloadTask != null) {
                (downloadIconSize * 1.2f).toInt()
            } else {
                0
            }
        )

        if (downloadTask != null) {
            circleProgressBar.visibility = View.VISIBLE
            initDownload(downloadTask)
        } else {
            circleProgressBar.visibility = View.GONE
        }
    }

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * removeAllViews leaves this group with exactly two children: the text view below and the
     * circle above it, added in that order.
     */
    private fun init() {
        removeAllViews()
        catalogueItemTextView.setPadding(catalogueItemTextView.paddingLeft, catalogueItemTextView.paddingTop, distanceRight.toInt(), catalogueItemTextView.paddingBottom)
        addView(catalogueItemTextView)

        circleProgressBar.visibility = View.GONE
        // Anchors the circle at the vertical centre of the end edge, inside the same right inset
        // as the text.
        val params = FrameLayout.LayoutParams(downloadIconSize, downloadIconSize).apply {
            gravity = Gravity.CENTER_VERTICAL or Gravity.END
            rightMargin = distanceRight.toInt()
        }
        circleProgressBar.layoutParams = params
        addView(circleProgressBar)
    }


    /**
     * When this is null, neither network check in the click handler passes, so a click only shows
     * the bad-network toast.
     */
    private var netStatusHelper: NetStatusHelper? = null

    /**
     * Swaps in an empty listener, so a task bound earlier stops sending events to a view that may
     * now show another row. Does nothing if no task was ever bound.
     */
    fun clearBind() {
        downloadTask?.replaceListener(EmptyDownloadListener.get())
    }

    private fun initDownload(task: DownloadTask) {
        // When the dispatcher already holds an equivalent task, that instance is used, so
        // replacing its listener redirects events from the download in progress. Otherwise the
        // given task is kept.
        val realTask = OkDownload.with().downloadDispatcher().findSameTask(task) ?: task
        downloadTask = realTask
        val status = StatusUtil.getStatus(realTask)
        when (status) {
            StatusUtil.Status.COMPLETED -> {
                circleProgressBar.setImageDrawable(completeDrawable)
            }
            // No icon is set in this branch. The circle keeps whatever drawable it already had
            // while the re-attached listener feeds it progress.
            StatusUtil.Status.RUNNING,
            StatusUtil.Status.PENDING -> {
                // tag 1008611 marks a task whose progress is shown here
                realTask.addTag(1008611, 1)
                realTask.replaceListener(listener)
            }
            else -> {
                circleProgressBar.setImageDrawable(unStartDrawable)
            }
        }

        // Wi-Fi starts the download at once, any other connection asks for confirmation first, and
        // no connection only shows a toast.
        circleProgressBar.setOnClickListener {
            if (netStatusHelper?.isWifi() == true) {
                startDownload(realTask)
            } else if (netStatusHelper?.isConnected() == true) {
                ConfirmDialog.Builder()
                    .withTitle(context.getString(R.string.normal_text_hint))
                    .withDesc(context.getString(R.string.listen_download_confirm))
                    .withConfirmTxt(context.getString(R.string.normal_text_ok))
                    .withCancelTxt(context.getString(R.string.normal_text_cancel))
                    .withCallback(DialogActionWrapper({
                        startDownload(realTask)
                    }))
                    .build(context)
                    .show()
            } else {
                Toast.makeText(context, context.getString(R.string.net_bad), Toast.LENGTH_SHORT)
                    .show()
            }
        }
        // Runs after the listener is set, so a completed row ends up with no click action.
        if (status == StatusUtil.Status.COMPLETED) circleProgressBar.setOnClickListener(null)
    }

    /**
     * Acts as a toggle. A running task is cancelled, and its taskEnd then shows the restart icon.
     * In any other state the task is enqueued with a listener, and the circle spins until taskEnd
     * stops it.
     */
    private fun startDownload(realTask: DownloadTask) {
        val taskStatus = StatusUtil.getStatus(realTask)
        if (taskStatus == StatusUtil.Status.RUNNING) {
            realTask.cancel()
        } else {
            realTask.enqueue(listener)
            circleProgressBar.startIndeterminate()
        }
    }

    /**
     * The getter builds a new listener object on every access, so each enqueue or replaceListener
     * call gets its own instance.
     */
    private val listener: DownloadListener
        get() {
            val downloadListener = object : DownloadListener1() {
                @Synchronized
                override fun taskStart(
                    task: DownloadTask,
                    model: Listener1Assist.Listener1Model
                ) {
                    // Tags tasks started from a click, so progress forwarding covers them and not
                    // only those found running in initDownload.
                    task.addTag(1008611, 1)
                }

                override fun taskEnd(
                    task: DownloadTask,
                    cause: EndCause,
                    realCause: java.lang.Exception?,
                    model: Listener1Assist.Listener1Model
                ) {
                    // Removing the tag makes any later progress callbacks for this task skip the
                    // circle.
                    task.removeTag(1008611)
                    // The audio is written under a temporary name until it is complete
                    if (cause == EndCause.COMPLETED) task.file?.renameTo(File(task.parentFile, task.getFixedFilename()))
                    // The circle changes are queued on the view's message queue. Meanwhile the
                    // callback below runs straight away in the listener's own callback.
                    this@GpCatalogueItemViewGroup.post {
                        circleProgressBar.stopIndeterminate()
                        when (cause) {
                            EndCause.COMPLETED -> {
                                circleProgressBar.setImageDrawable(
                                    completeDrawable
                                )
                                // A finished download leaves the circle inert, as initDownload
                                // does for tasks that were already complete.
                                circleProgressBar.setOnClickListener(null)
                            }
                            EndCause.CANCELED -> {
                                circleProgressBar.setImageDrawable(restartDrawable)
                            }
                            else -> {
                                circleProgressBar.setImageDrawable(unStartDrawable)
                                // Only error causes are logged. A cancel is an expected result of
                                // the toggle in startDownload.
                                Logger.errorWithStackTrace(realCause)
                            }
                        }
                        circleProgressBar.postInvalidate()
                    }
                    downloadCallback.invoke(cause)

                }

                override fun progress(
                    task: DownloadTask,
                    currentOffset: Long,
                    totalLength: Long
                ) {
                    // Progress is scaled to the bar's max in float arithmetic. For example, with
                    // max 100 and 3,000,000 of 12,000,000 bytes written, the result is 25.
                    if (task.getTag(1008611) != null) {
                        this@GpCatalogueItemViewGroup.post {
                            circleProgressBar.setProgress(
                                (circleProgressBar.max * 1.0f * currentOffset / totalLength).toInt()
                            )
                        }
                    }
                }

                override fun connected(
                    task: DownloadTask,
                    blockCount: Int,
                    currentOffset: Long,
                    totalLength: Long
                ) {
                }

                override fun retry(
                    task: DownloadTask,
                    cause: ResumeFailedCause
                ) {
                }
            }
            // This library option makes the listener rebuild its progress model for a task if one
            // was not set, which matters when it is attached to a task that is already running.
            downloadListener.setAlwaysRecoverAssistModelIfNotSet(true)
            return downloadListener
        }
}
