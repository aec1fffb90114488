/*
 * Runs a study session one question at a time. The view model pushes questions, preloads, titles
 * and a finish event through LiveData, and the activity shows one fragment per question mode in
 * R.id.frameLayout. Fragment tags are the mode plus an alternating suffix, so the next question of
 * the same mode can be prepared in a second, hidden instance while the current one is visible.
 * Each fragment gets the shared result LiveData, reset to INIT, and the activity routes values set
 * on it to the view model with the current question. On finish or back press, session statistics
 * become an activity result or open an idle dialog.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.activity

import android.app.Activity
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentTransaction
import android.widget.TextView
import com.zalrotia.grapes.common.annotation.AppScope
import com.zalrotia.grapes.common.log.LogSwitch
import com.zalrotia.grapes.common.log.Logger
import com.zalrotia.grapes.common.util.DateTimeUtil
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomework
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.wordmodule.R
import com.zalrotia.grapes.wordmodule.bean.ProcessStatisticsBean
import com.zalrotia.grapes.wordmodule.constants.ProcessResult
import com.zalrotia.grapes.wordmodule.distractor.Question
import com.zalrotia.grapes.wordmodule.mvvm.ui.process.BaseProcessFragment
import com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.process.Process32Fragment as PicChooserFragment
import com.zalrotia.grapes.wordmodule.mvvm.ui.process.Process10Fragment
import com.zalrotia.grapes.wordmodule.mvvm.ui.process.Process11Fragment
import com.zalrotia.grapes.wordmodule.mvvm.ui.process.Process12Fragment
import com.zalrotia.grapes.wordmodule.mvvm.ui.process.Process40Fragment
import com.zalrotia.grapes.wordmodule.mvvm.ui.process.Process50Fragment
import com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.process.Process30Fragment as YesNoFragment
import com.zalrotia.grapes.wordmodule.mvvm.vm.activity.ProcessActivityVM
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.LinkedList
import javax.inject.Inject

@ModuleSpec(
        target = AppScope::class,
        excludes = [Process10Fragment::class, Process11Fragment::class, Process12Fragment::class, YesNoFragment::class,
            PicChooserFragment::class,Process40Fragment::class, Process50Fragment::class]
)
@ViewModelSpec(viewModel = ProcessActivityVM::class, repository = ViewModelFactory::class)
class ProcessActivity : BaseScreenWordActivity<ProcessActivityVM>() {

    @Inject
    lateinit var mediaPlayer: MediaPlayer

    /**
     * The visible fragment. Its tag decides the suffix for the next fragment of the same mode, and
     * it is removed when another fragment is switched in.
     */
    private var currentFragment: BaseProcessFragment<*>? = null
    /**
     * The question last loaded. Answers arriving on result are reported against whichever question
     * is current when they arrive.
     */
    private var curQuestion: Question? = null
    /**
     * Read from the intent, handed to the view model and put back into the result bundle; it stays
     * null when the extra is absent.
     */
    private var homework: TCacheHomework?=null

    /**
     * Request code for the idle dialog; onActivityResult matches on it.
     */
    private val REQUEST_CODE_TO_PROCESSACTIVITY=0x2C22
    private val T_SF_NORMAL = "_normal"
    private val T_SF_CACHE = "_cache"
    /**
     * Tags of the fragments this activity created. An entry is added only when a fragment is
     * created, removed when the current fragment is replaced, and used to hide every other
     * fragment on a switch.
     */
    private val fragmentTags = LinkedList<String>()

    /**
     * One LiveData shared by all question fragments; getInitializedResult resets it before each
     * setData.
     */
    private val result = MutableLiveData<ProcessResult>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wordmodule_activity_process)

        initModeCallbackEvent()
        fetchData()
    }

    private fun fetchData(){
        if(intent!=null){
            homework=intent.getParcelableExtra("homework")
        }
        vm.setHomework(homework)
        vm.questionData.observe(this, Observer {
            it?.let { loadFragment(it) }
        })
        vm.preloadQuestionData.observe(this, Observer {
            it?.let { preloadFragment(it) }
        })
        vm.titleData.observe(this, Observer {
            it?.let { setCenterTitle(it) }
        })
        // Any emission, including null, ends the session through toProcessRecord.
        vm.finishEvent.observe(this, Observer {
            toProcessRecord()
        })

    }

    private fun initModeCallbackEvent() {
        // The wrapper exposes the activity's own lifecycle, so the observer is active while the
        // activity is started and is dropped on destroy.
        result.observe(LifecycleOwner { lifecycle }, Observer {
            it?.let {
                when (it) {
                    ProcessResult.YES -> vm.onAnswerYes(curQuestion)
                    ProcessResult.NO -> vm.onAnswerNo(curQuestion)
                    ProcessResult.TOO_EAST -> vm.onAnswerTooEasy(curQuestion)
                    // INIT is the reset value, so resetting result never reaches the view model.
                    ProcessResult.INIT -> Unit
                }
            }
        })
    }

    /**
     * 加载题目页面
     */
    private fun loadFragment(question: Question) {
        Logger.error(">>> loadFragment >>>")
        curQuestion = question

        // The question must carry a processMode. For example, if the current tag is "30_normal", a
        // mode-30 question gets "30_cache" and a mode-40 question gets "40_normal".
        val thisFragment = getCurrentFragmentTag(curQuestion!!.processMode!!.mode, currentFragment)

        if (thisFragment != currentFragment?.tag) {
            currentFragment = getAndSwitchFragment(thisFragment)
        }
        // Deferred to a later main-thread message so that the committed transaction, which runs
        // asynchronously, is queued first.
        AndroidSchedulers.mainThread().scheduleDirect {
            currentFragment?.setData(curQuestion!!.id, getInitializedResult(), curQuestion?.extra)
        }

        // Debug overlay; logTxt is created and attached on first use.
        if (LogSwitch.isEnabled()) {
            logTxt.text = "md:${curQuestion!!.processMode!!.mode} fm:${curQuestion!!.word?.fm} id:${curQuestion!!.word?.wordId} t:${currentFragment?.tag}"
        }
    }

    /**
     * 预加载下一个fragment, setData数据, 并隐藏
     */
    private fun preloadFragment(question: Question) {
        // currentFragment does not change between the preload and the following loadFragment, so
        // both compute the same tag. For example, with "12_normal" visible, a mode-12 preload
        // creates a hidden "12_cache", and loadFragment later finds and shows that same instance.
        val thisFragment = getCurrentFragmentTag(question.processMode!!.mode, currentFragment)

        // When the tag matches the visible fragment, nothing is preloaded.
        if (thisFragment != currentFragment?.tag) {
            val fm = supportFragmentManager
            val transaction = fm.beginTransaction()
            val thisFragmentSC = getFragmentByTag(thisFragment, transaction) as BaseProcessFragment<*>
            transaction.hide(thisFragmentSC)
            transaction.commit()
            AndroidSchedulers.mainThread().scheduleDirect { thisFragmentSC.setData(question.id,getInitializedResult(), question.extra, true) }
        }
    }

    /**
     * 根据tag记录与切换fragment
     * @param tag
     */
    private fun getAndSwitchFragment(tag: String): BaseProcessFragment<*> {
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        // Reuses a preloaded instance found by tag; otherwise the new fragment is created and
        // added in this same transaction.
        val thisFragment = getFragmentByTag(tag, transaction) as BaseProcessFragment<*>
        // The previous fragment is removed, not hidden, and its tag is dropped, so a later
        // fragment can be created under that tag again.
        if (currentFragment != null) {
            //移除上一个fragment的记录信息
            fragmentTags.remove(currentFragment?.tag)
            transaction.remove(currentFragment!!)
        }
        // Hides every other recorded fragment, such as one preloaded for a different mode.
        for (e in fragmentTags.filter { it != tag }.map { fm.findFragmentByTag(it) }.filterNotNull()) {
            transaction.hide(e)
        }
        transaction.show(thisFragment)
        transaction.commit()
        return thisFragment
    }


    private fun getFragmentByTag(tag: String, transaction: FragmentTransaction): Fragment? {
        // The fragment manager is checked first. Both suffixes of a mode map to the same class,
        // which gives two independent instances per mode.
        val thisFragment = supportFragmentManager.findFragmentByTag(tag) ?: when (tag) {
            10.toString() + T_SF_NORMAL -> {
                Process10Fragment()
            }
            11.toString() + T_SF_NORMAL -> {
                Process11Fragment()
            }
            12.toString() + T_SF_NORMAL -> {
                Process12Fragment()
            }
            30.toString() + T_SF_NORMAL -> {
                YesNoFragment()
            }
            32.toString() + T_SF_NORMAL -> {
                PicChooserFragment()
            }
            40.toString() + T_SF_NORMAL -> {
                Process40Fragment()
            }
            50.toString() + T_SF_NORMAL -> {
                Process50Fragment()
            }
            10.toString() + T_SF_CACHE -> {
                Process10Fragment()
            }
            11.toString() + T_SF_CACHE -> {
                Process11Fragment()
            }
            12.toString() + T_SF_CACHE -> {
                Process12Fragment()
            }
            30.toString() + T_SF_CACHE -> {
                YesNoFragment()
            }
            32.toString() + T_SF_CACHE -> {
                PicChooserFragment()
            }
            40.toString() + T_SF_CACHE -> {
                Process40Fragment()
            }
            50.toString() + T_SF_CACHE -> {
                Process50Fragment()
            }
            else -> null
        }?.also {
            // only newly created fragments are recorded and attached
            fragmentTags.add(tag)
            // The fragment is placed in the question container under its tag.
            transaction.add(R.id.frameLayout, it, tag)
        }
        return thisFragment
    }

    // alternates the suffix so the next question of the same mode gets a separate fragment instance
    private fun getCurrentFragmentTag(i: Int, fg: BaseProcessFragment<*>?): String {
        // Modes outside the list give an empty tag, and getFragmentByTag has no branch for an
        // empty tag.
        if (i !in listOf(10, 11, 12, 30,32,40,50)) return ""
        val suffix = if (fg?.tag == i.toString() + T_SF_NORMAL) T_SF_CACHE else T_SF_NORMAL
        return "${i}$suffix"
    }

    private fun getInitializedResult(): MutableLiveData<ProcessResult>{
        // Setting the value synchronously delivers INIT to the active observer, which ignores it.
        result.value= ProcessResult.INIT
        return result
    }

    private val logTxt: TextView by lazy {
        val tv = TextView(this).apply {
            alpha = 0.25f
            textSize = 12.0f
        }
        parentContentView.addView(tv)
        tv
    }

    override fun onResume() {
        super.onResume()
        // no-op observer, only registered while resumed
        vm.statisticsData.observe(this, Observer<ProcessStatisticsBean> { })
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume, so statisticsData is observed only while the activity is resumed.
        vm.statisticsData.removeObservers(this)
    }

    private fun toProcessRecord(){
        // Reads the current statistics value once, at the time of the call.
        vm.statisticsData.value.let {
            if(it!=null){
                // Study time is now minus startTime; for example, a start of 1000 and a current
                // time of 61000 give 60000 ms. New words are the sum of all newWordMap values.
                setStudyResult(vm.isTaskFinished(),DateTimeUtil.getCurrentTimeMillis()-it.startTime,it.newWordMap.values.sum(), it.reviewWordCount)
            }else{
                // Missing statistics are reported as unfinished with zero counts, which opens the
                // idle dialog.
                setStudyResult(false,0L,0,0)
            }
        }
    }

    private fun setStudyResult(finishedTask:Boolean, studyTimeInMS:Long, newWordNum:Int, reviewWordNum:Int){
        val wrapBundle=Bundle().apply {
            putBoolean("finished",finishedTask)
            putLong("studyTimeInMS",studyTimeInMS)
            putInt("newWordNum",newWordNum)
            putInt("reviewWordNum",reviewWordNum)
            putParcelable("homework",homework)
        }
        // A finished task returns RESULT_OK with the bundle and closes. Otherwise the dialog opens
        // and this activity stays alive beneath it.
        if(finishedTask){
            setResult(RESULT_OK, Intent().apply {
                putExtras(wrapBundle)
            })
            finish()
        }else{
            Intent(this, ProcessIdleDialogActivity::class.java).apply {
                putExtras(wrapBundle)
                startActivityForResult(this,REQUEST_CODE_TO_PROCESSACTIVITY)
            }
        }

    }

    override fun onBackPressed() {
       // super is not called, so back press never closes the screen directly; closing happens only
       // through setStudyResult or the dialog's answer.
       toProcessRecord()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
       // An OK from the idle dialog closes the session with RESULT_CANCELED; any other result
       // keeps the session running.
       if(requestCode==REQUEST_CODE_TO_PROCESSACTIVITY){
           if(resultCode==Activity.RESULT_OK){
               setResult(Activity.RESULT_CANCELED)
               finish()
           }
       }
       super.onActivityResult(requestCode, resultCode, data)
       // Every result, whatever its request code, is also forwarded to the visible fragment.
       currentFragment?.onActivityResult(requestCode,resultCode,data)
    }

    /**
     * Hands the injected player to the base class.
     */
    override fun provideMediaPlayer(): MediaPlayer = mediaPlayer

}
