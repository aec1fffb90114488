package com.zalrotia.grapes.homemodule.bean

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.StatusUtil

/**
 * The last state and byte counts reported for one offline-package download.
 */
class DownloadTaskWrapper(val task: DownloadTask, var state: StatusUtil.Status, var offset: Long, var total: Long)
