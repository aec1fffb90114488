/*
 * Drives a multi-step conversation exercise by swapping fragments as the view model emits events.
 * A question event carries a step number (1 or 2) and its data. The matching fragment is created
 * on first use or reused, then given the data plus the shared exoPlayer and dataSource. A result
 * event shows the result fragment and hides the divider. A step-1 start event empties the
 * container and drops every fragment reference, so the next event builds fresh instances.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.activity.conversation

import android.support.v4.app.Fragment
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.grapes.common.annotation.AppScope
import com.zalrotia.grapes.listenmodule.R
import com.zalrotia.grapes.listenmodule.mvvm.modules.ExoPlayerModule
import com.zalrotia.grapes.listenmodule.mvvm.ui.fragment.ConversationFragment
import com.zalrotia.grapes.listenmodule.mvvm.ui.longconversation.LongResultFragment
import com.zalrotia.grapes.listenmodule.mvvm.ui.longconversation.LongStep0Fragment
import com.zalrotia.grapes.listenmodule.mvvm.ui.longconversation.LongStep1Fragment
import com.zalrotia.grapes.listenmodule.mvvm.vm.activity.LongConversationVM
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.widgets.layout.GpFrameLayout
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec

@Route(path = "/listenmodule_arouter/LongConversationActivity")
@ModuleSpec(
    includes = [ExoPlayerModule::class],
    target = AppScope::class,
    excludes = [LongResultFragment::class,LongStep0Fragment::class,LongStep1Fragment::class,ConversationFragment::class]
)
@ViewModelSpec(
    viewModel = LongConversationVM::class,
    repository = ViewModelFactory::class
)
class LongConversationActivity : BaseConversationActivity<LongConversationVM>() {
    private var step0Fragment: LongStep0Fragment? = null
    private var step1Fragment: LongStep1Fragment? = null
    private var resultFragment: LongResultFragment? = null
    private var curFragment: Fragment?=null


    override fun initView() {
        super.initView()
        vm.questionLiveData.observe(this) {
            if( it == null ) return@observe
            if(it.first==1 ) {
                // When step0Fragment is null, initFragment creates it through getFragmentByStep,
                // which assigns the field, so the setData call below reaches the new instance.
                initFragment(step0Fragment,1)
                step0Fragment?.setData(it.second, exoPlayer, dataSource)
            }else if(it.first==2){
                initFragment(step1Fragment,2)
                step1Fragment?.setData(it.second, exoPlayer, dataSource)
            }

            findViewById<View>(R.id.divider).visibility=View.VISIBLE
        }

        vm.titleLiveData.observe(this) {
            setCenterTitle(it?:"")
        }
        // The triple's first element goes first, and the second and third go after the player and
        // data source.
        vm.showResultFragmentLiveData.observe(this) {
            if( it == null ) return@observe
            initFragment(resultFragment,3)
            resultFragment?.setData(it.first,exoPlayer, dataSource, it.second,it.third)
            findViewById<View>(R.id.divider).visibility=View.INVISIBLE
        }


        vm.startStep1LiveData.observe(this){
            // The views are removed directly, and the references are nulled so that initFragment
            // recreates each fragment instead of reusing a detached one.
            findViewById<GpFrameLayout>(R.id.conversationContainer).removeAllViews()
            step0Fragment=null
            step1Fragment=null
            resultFragment=null
            curFragment=null
        }


    }

    override fun submitStep0Question(articleId: Long, answer: IntArray) {
        vm.submitStep0Question(articleId,answer)
    }

    override fun submitStep1Question(articleId: Long, answer: IntArray) {
        vm.onStep1Finish(true)
    }

    override fun onPreviewFinish() {

    }

    /**
     * A stepIndex of 1 routes Back to step0Fragment and 2 routes it to step1Fragment. Any other
     * index, or a fragment not yet created, falls back to the activity's default handling.
     */
    override  fun onBackPressed() {
        if(vm.stepIndex==1){
            if(step0Fragment==null){
                super.onBackPressed()
            }else{
                step0Fragment?.onBackPressed()
            }
        }else if(vm.stepIndex==2){
            if(step1Fragment==null){
                super.onBackPressed()
            }else{
                step1Fragment?.onBackPressed()
            }
        }else{
            super.onBackPressed()
        }
    }

    /**
     * A null fragment means it has not been built yet. An existing one is swapped in only when it
     * differs from curFragment, so repeated events for the same step do not replace it again.
     */
    private fun initFragment(fragment:Fragment?,step:Int){
        if(fragment==null){
            getFragmentByStep(step)
        }else{
            if( fragment!= curFragment ) {
                replaceFragment(fragment)
                curFragment = fragment
            }
        }
    }

    /**
     * Steps 1, 2 and 3 map to step0Fragment, step1Fragment and resultFragment. Any other value
     * creates nothing and leaves curFragment unchanged.
     */
    private fun getFragmentByStep(step:Int) {
        var f: Fragment ?= null
        when (step) {
            1 -> {
                step0Fragment = LongStep0Fragment()
                f=step0Fragment
            }
            2 -> {
                step1Fragment = LongStep1Fragment()
                f=step1Fragment
            }
            3 -> {
                resultFragment = LongResultFragment()
                f=resultFragment
            }
        }
        if(f!=null) {
            replaceFragment(f)
            curFragment=f
        }
    }



}
