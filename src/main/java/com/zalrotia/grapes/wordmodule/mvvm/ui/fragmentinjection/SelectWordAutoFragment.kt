/*
 * Shows a study plan's total, learned and unlearned word counts and lets the user step a selected
 * count up or down, writing each change back to the plan and passing it to the view model.
 * onCreateView inflates the layout through data binding, and initView then reads the plan from the
 * fragment arguments, wires the add and reduce buttons and calls setCount. The bound count is the
 * shared state: setCount seeds it from the plan's autoRealCount, and each button press keeps it
 * between zero and the unlearned count before copying it into autoRealCount.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.fragmentinjection

import android.databinding.DataBindingUtil
import android.databinding.ObservableInt
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalrotia.grapes.common.annotation.FragmentScope
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseLazyLoadFragment
import com.zalrotia.grapes.wordmodule.R
import com.zalrotia.grapes.wordmodule.bean.StudyPlanBean
import com.zalrotia.grapes.wordmodule.databinding.AutoPatternSelectBinding as WordmoduleIncludeSelectWordAutoPatternLayoutBinding
import com.zalrotia.grapes.wordmodule.mvvm.vm.fragment.selectword.SelectWordAutoFragmentVM
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec
import kotlinx.android.synthetic.main.wordmodule_include_select_word_auto_pattern_layout.*

@ModuleSpec(target = FragmentScope::class)
@ViewModelSpec(
    viewModel = SelectWordAutoFragmentVM::class,
    repository = ViewModelFactory::class
)
class SelectWordAutoFragment : BaseLazyLoadFragment<SelectWordAutoFragmentVM>() {

    // Null until onCreateView runs; holds the count observable that both button handlers and
    // setCount read and replace.
    private var binding: WordmoduleIncludeSelectWordAutoPatternLayoutBinding? = null
    private var allCount: Int = 0
    private var unLearnCount: Int = 0
    private lateinit var studyPlan: StudyPlanBean
    // Step by which the add / reduce buttons change the selected count
    private val addAmplitude = 5

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.wordmodule_include_select_word_auto_pattern_layout, container, false
        )
        return binding?.root
    }

    override fun initView() {
        studyPlan = arguments!!.getParcelable("key_study_plan") as StudyPlanBean
        allCount = studyPlan.allCount
        // Upper bound for the selected count; for example, 40 words with 25 learned gives 15.
        unLearnCount = studyPlan.allCount - studyPlan.learnCount
        autoPatternAddBtn
            .setOnClickListener {
                // A missing binding and a missing count both read as null here, so the first press
                // creates the observable, starting at the smaller of the unlearned count and the
                // step.
                if (binding?.count?.get() == null) {
                    if (unLearnCount == 0) {
                        toast("不能再加啦")
                    }
                    binding?.count = ObservableInt(Math.min(unLearnCount, addAmplitude))
                } else {
                    // With 12 unlearned and 10 selected, one press gives min(12, 15) = 12, and the
                    // next press only shows the toast.
                    if (binding?.count?.get() == unLearnCount) {
                        toast("不能再加啦")
                    } else {
                        binding?.count?.set(
                            Math.min(
                                unLearnCount,
                                (binding?.count?.get() ?: 0) + addAmplitude
                            )
                        )
                    }
                }

                if (binding != null) {
                    // The count is non-null at this point because both branches above set it
                    // whenever a binding exists.
                    studyPlan.autoRealCount = binding?.count!!.get()
                    vm.onStudyPlanChange(studyPlan)
                }
            }

        autoPatternReduceBtn
            .setOnClickListener {
                if (binding?.count?.get() == null) {
                    toast("不能再减啦")
                    // Even when no count exists yet, the press leaves an explicit zero.
                    binding?.count = ObservableInt(0)
                } else {
                    if (binding?.count?.get() == 0) {
                        toast("不能再减啦")
                    } else {
                        // Clamped at zero, so a count of 3 becomes max(0, -2) = 0.
                        binding?.count?.set(
                            Math.max(
                                0, (binding?.count?.get() ?: 0) - addAmplitude
                            )
                        )
                    }
                }

                if (binding != null) {
                    studyPlan.autoRealCount = binding?.count!!.get()
                    vm.onStudyPlanChange(studyPlan)
                }
            }
        // Runs after studyPlan is assigned, because setCount reads the lateinit plan; it replaces
        // any count with the plan's autoRealCount.
        setCount()
    }

    private fun setCount() {
        autoPatternAllCountTv
            .text = allCount.toString()
        autoPatternLearnedCountTv
            .text = studyPlan.learnCount.toString()
        autoPatternUnlearnCountTv
            .text = unLearnCount.toString()
        // When nothing is left to learn, the empty group replaces the normal controls.
        if (unLearnCount == 0) {
            autoPatternNormalGroup
                .visibility = View.GONE
            autoPatterEmptyGroup
                .visibility = View.VISIBLE
        } else {
            autoPatternNormalGroup
                .visibility = View.VISIBLE
            autoPatterEmptyGroup
                .visibility = View.GONE
        }

        // Creates the observable when none is bound yet, and otherwise updates it in place so
        // existing observers see the change.
        if (binding?.count?.get() == null) {
            binding?.count = ObservableInt(studyPlan.autoRealCount)
        } else {
            binding?.count?.set(studyPlan.autoRealCount)
        }
    }

    override fun fetchData() {

    }
}
