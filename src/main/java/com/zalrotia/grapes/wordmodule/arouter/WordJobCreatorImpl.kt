/*
 * Gives the android-job scheduler a creator that builds homework jobs from injected word and
 * service dependencies.
 */
package com.zalrotia.grapes.wordmodule.arouter

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.evernote.android.job.JobCreator
import com.zalrotia.grapes.common.di.module.CommonVmModule
import com.zalrotia.grapes.mvvmmodule.mvvm.base.BaseViewModel2
import com.zalrotia.grapes.wordmodule._apis_.arouter.WordJobCreator
import com.zalrotia.grapes.wordmodule.api.CommonService
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
import com.zalrotia.grapes.wordmodule.util.job.HomeworkJob
import github.hurshi.daggervminjector.extension.DaggerVM
import javax.inject.Inject

@github.hurshi.daggervminjector.annotation.BindVMModule(module = BaseViewModel2::class, scope = CommonVmModule::class)
@Route(
    path = "/wordmodule_init/wordmoduleWordJobCreatorImpl"
)
class WordJobCreatorImpl : WordJobCreator, DaggerVM {

    companion object {
        const val TAG_HOMEWORK = "homework"
    }

    @Inject
    lateinit var wordFactory: WordFactory

    @Inject
    lateinit var commonService: CommonService

    /**
     * The creator is built once, on first request, and then reused. Each create call for the
     * homework tag makes a new HomeworkJob. Any other tag returns null, which lets the job manager
     * ask other creators.
     */
    private val creator: JobCreator by lazy {
        JobCreator { tag ->
            when (tag) {
                TAG_HOMEWORK -> HomeworkJob(wordFactory, commonService)
                else -> null
            }
        }
    }

    /**
     * Fills wordFactory and commonService. It must run before any homework job is created, because
     * the creator reads these lateinit fields only at creation time.
     */
    override fun init(context: Context?) {
        val app = context?.applicationContext as Application
        github.hurshi.daggervminjector.extension.AndroidDaggerVMInjection.inject(app, this)
    }

    override fun getJobCreator(): JobCreator {
        return creator
    }
}
