/*
 * ARouter provider that hands out an android-job JobCreator for this module's jobs.
 */
package com.zalrotia.grapes.wordmodule._apis_.arouter

import com.alibaba.android.arouter.facade.template.IProvider
import com.evernote.android.job.JobCreator

interface WordJobCreator : IProvider {
    fun getJobCreator(): JobCreator
}
