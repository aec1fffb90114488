/*
 * Runs a mock listening exam in one frame container, swapping fragments as the exam moves from
 * loading to answering, the catalogue, the score summary and the per-question review. The view
 * model's sections, progress and scoreResult LiveData drive what is shown: progress shows the
 * circular bar, sections build the answering fragment, and a score opens the summary without
 * answers. The injected player and media source factory go to the answering and review fragments,
 * and the player is released in onDestroy. A back-stack listener keeps curFragment matched to the
 * container, so back presses go to the answering fragment while it is current.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.activity

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import android.view.Menu
import android.view.View
import android.view.ViewStub
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.zalrotia.grapes.common.annotation.AppScope
import com.zalrotia.grapes.common.rx.RxUtils
import com.zalrotia.grapes.listenmodule.R
import com.zalrotia.grapes.listenmodule.bean.ExamMockSectionBean
import com.zalrotia.grapes.listenmodule.mvvm.modules.ExoPlayerModule
import com.zalrotia.grapes.listenmodule.mvvm.ui.exammock.BaseExamMockProcessFragment
import com.zalrotia.grapes.listenmodule.mvvm.ui.exammock.ExamMockAnalysisFragment
import com.zalrotia.grapes.listenmodule.mvvm.ui.fragment.exammock.ExamMockCatalogueFragment
import com.zalrotia.grapes.listenmodule.mvvm.ui.exammock.ExamMockFragment
import com.zalrotia.grapes.listenmodule.mvvm.ui.exammock.ExamMockProcessFragment
import com.zalrotia.grapes.listenmodule.mvvm.ui.fragment.ConversationFragment
import com.zalrotia.grapes.listenmodule.mvvm.vm.activity.ExamMockVM
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseActivity
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.jakewharton.rxbinding2.view.RxView
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec
import io.github.aldevik.circleprogressbar.core.CircleProgressBar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.listenmodule_activity_exam_mock.*
import javax.inject.Inject

@ViewModelSpec(
	viewModel = ExamMockVM::class,
	repository = ViewModelFactory::class
)
@Route(path = "/listenmodule_arouter/ExamMockActivity")
@ModuleSpec(
	target = AppScope::class,
	includes = [ExoPlayerModule::class],
	excludes = [
		ExamMockProcessFragment::class, ExamMockCatalogueFragment::class,
		ExamMockAnalysisFragment::class, ExamMockFragment::class, ConversationFragment::class
	]
)
class ExamMockActivity : BaseActivity<ExamMockVM>() {
	@Inject
	lateinit var exoPlayer: SimpleExoPlayer
	@Inject
	lateinit var dataSource: ExtractorMediaSource.Factory
	/**
	 * The tag lets a new sections value remove the earlier answering fragment before a new one is
	 * added.
	 */
	private val processFragmentTag = "ExamMockProcessFragment"
	private var examMockName = ""
	private var examMockAllScore = 0.0f
	/**
	 * A value of -1 means no id; fetches start only for ids of zero or more.
	 */
	private var examMockId = -1L
	/**
	 * This is the fragment last shown or found on top of the container, and onBackPressed checks
	 * it.
	 */
	private var curFragment: Fragment? = null
	/**
	 * This holds the pending score request, so a second submit or onDestroy can dispose it.
	 */
	private var scoreDisposable: Disposable? = null

	/**
	 * One instance is reused each time the catalogue opens, and
	 * removeCatalogueFragmentFromBackStack removes this same instance.
	 */
	private val catalogueFragment: ExamMockCatalogueFragment by lazy {
		ExamMockCatalogueFragment()
	}
	// the progress bar lives in a ViewStub that is inflated on first use
	private val circleProgressBar: CircleProgressBar by lazy {
		findViewById<ViewStub>(R.id.stub).inflate()
		// After inflate() replaces the stub, the synthetic cProgressbar reference finds the
		// inflated view.
		cProgressbar
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.listenmodule_activity_exam_mock)
		window.setBackgroundDrawable(null)
		// The observers are registered before initData starts the first fetch.
		fetchData()
		initViews()
		initData()
	}

	private fun initData() {
		supportFragmentManager.addOnBackStackChangedListener(fragmentBackStackChangeListener)
		examMockId = intent.getLongExtra("EXAM_MOCK_ID", -1)
		examMockName = intent.getStringExtra("EXAM_MOCK_NAME") ?: ""
		// A missing total score falls back to -1.0f, which is passed on unchanged to the summary
		// fragment.
		examMockAllScore = intent.getFloatExtra("EXAM_MOCK_ALL_SCORE", -1.0f)
		title = examMockName
		if (examMockId >= 0) {
			vm.fetchSections(examMockId)
		}
	}

	/**
	 * After each back-stack change, the fragment now on top observes its view model again. For
	 * example, popping the catalogue lets the answering fragment underneath resume observing.
	 */
	private val fragmentBackStackChangeListener =
		FragmentManager.OnBackStackChangedListener {
			val fragment = supportFragmentManager.findFragmentById(R.id.exam_mock_frameLayout)
			if (fragment != null) {
				curFragment = fragment
				if (fragment is BaseExamMockProcessFragment<*>) {
					fragment.observeViewModel()
				} else if (fragment is ExamMockAnalysisFragment) {
					fragment.observeViewModel()
				}
			}
		}

	private fun initViews() {
		// Tapping the empty view retries the section fetch.
		RxView.clicks(emptyView).compose(RxUtils.LoadingTransformer.clickTransformer()).subscribe {
			if (examMockId >= 0) {
				vm.fetchSections(examMockId)
			}
		}
	}

	private fun fetchData() {
		// A null pair means nothing loaded, so the empty view is shown. Otherwise the old
		// answering fragment is removed and the new one is added in the same transaction.
		vm.sections.observe(this, Observer { pair ->
			circleLayout?.visibility = View.GONE
			if (pair == null) {
				emptyView.visibility = View.VISIBLE
				exam_mock_frameLayout.visibility = View.GONE
			} else {
				emptyView.visibility = View.GONE
				exam_mock_frameLayout.visibility = View.VISIBLE
				val processFragment = ExamMockProcessFragment()
				val transaction = supportFragmentManager.beginTransaction()
				removeFragmentByTag(processFragmentTag, false, transaction)
				showFragment(processFragment, transaction, processFragmentTag, true)
				// The callback opens the catalogue with the given sections on the back stack, so
				// back returns to answering.
				processFragment.setData(pair.first, pair.second, examMockName, examMockId,
					{ sections -> showFragmentWithBackStack(getFixedCatalogueFragment(processFragment, sections)) },
					exoPlayer, dataSource)
			}
		})
		// A score from the view model opens the summary with showAnswer false, using a transaction
		// that showFragment begins and commits.
		vm.scoreResult.observe(this, Observer {
			if (it == null) return@Observer
			with(emptyView) {
				visibility = View.GONE
				circleLayout?.apply {
					visibility = View.GONE
				}
				exam_mock_frameLayout.visibility = View.VISIBLE
				toConclusionFragment(it.first, it.second, false)
			}
		})
		vm.progress.observe(this, Observer {
			if (it == null) return@Observer
			with(emptyView) {
				if (visibility != View.GONE) {
					visibility = View.GONE
				}
				with(circleProgressBar) {
					// A negative value means progress is unknown. For example, -1 starts the
					// indeterminate spin and 40 sets the bar to 40.
					if (it < 0) {
						startIndeterminate()
					} else
						setProgress(it)
				}
				circleLayout?.apply {
					if (visibility != View.VISIBLE) {
						visibility = View.VISIBLE
					}
				}
			}

		})
	}

	/**
	 * The first callback submits: it disposes any earlier score request and waits for the
	 * answering fragment's score on the main thread. The second callback closes the catalogue and
	 * moves the answering fragment to the chosen question index.
	 */
	private fun getFixedCatalogueFragment(processFragment: ExamMockProcessFragment, examMockSections: List<ExamMockSectionBean>?)
			: Fragment {
		return catalogueFragment.apply {
			this.setData(examMockSections,
				{
					scoreDisposable?.dispose()
					scoreDisposable = processFragment.getScore().observeOn(AndroidSchedulers.mainThread()).subscribe(
						{ score ->
							val fragmentTransaction = supportFragmentManager.beginTransaction()
							removeFragmentByTag(processFragmentTag, false, fragmentTransaction)
							// This call commits its own transaction. The removal of the answering
							// fragment and the adding of the summary share fragmentTransaction,
							// which showFragment commits.
							removeCatalogueFragmentFromBackStack()
							toConclusionFragment(examMockSections, score, true, fragmentTransaction)
						}, ErrorLogConsumer)

				},
				{
					removeCatalogueFragmentFromBackStack()
					processFragment.toQuestionIndex(it)
				}
			)
		}
	}

	/**
	 * When ft is null, showFragment begins and commits its own transaction. The summary is not
	 * added to the back stack.
	 */
	private fun toConclusionFragment(
		examMockSections: List<ExamMockSectionBean>?,
		score: Float, showAnswer: Boolean,
		ft: FragmentTransaction? = null
	) {
		val analysisFragment = ExamMockAnalysisFragment()
		// Choosing a question in the summary opens the review at that index.
		analysisFragment.setData(examMockSections, score, examMockAllScore, { focusIndex ->
			toAnalysisFragment(examMockSections, focusIndex, showAnswer)
		})
		showFragment(analysisFragment, ft, null, true)
	}

	/**
	 * The review is added to the back stack, so back returns to the summary.
	 */
	private fun toAnalysisFragment(examMockSections: List<ExamMockSectionBean>?, focusIndex: Int, showAnswer: Boolean) {
		val examMockFragment = ExamMockFragment()
		examMockFragment.setData(examMockSections, examMockId, focusIndex, showAnswer, exoPlayer, dataSource)
		showFragmentWithBackStack(examMockFragment)
	}

	/**
	 * The fragment is added only if it is not already added, and shown in case it was hidden. When
	 * autoCommit is false, the caller must commit.
	 */
	private fun showFragment(
		fragment: Fragment, ft: FragmentTransaction? = null,
		tag: String? = null, autoCommit: Boolean = true
	) {
		curFragment = fragment
		val transaction = ft ?: supportFragmentManager.beginTransaction()
		if (!fragment.isAdded) {
			transaction.add(R.id.exam_mock_frameLayout, fragment, tag)
		}
		transaction.show(fragment)
		if (autoCommit) {
			transaction.commit()
		}
	}

	/**
	 * commitAllowingStateLoss lets this run even after the activity state has been saved.
	 */
	private fun showFragmentWithBackStack(fragment: Fragment) {
		curFragment = fragment
		supportFragmentManager.beginTransaction().add(R.id.exam_mock_frameLayout, fragment)
			.addToBackStack(null).commitAllowingStateLoss()
	}

	/**
	 * This removes the catalogue and pops the back-stack entry that showFragmentWithBackStack
	 * created. The pop is skipped once state is saved, because popBackStackImmediate throws at
	 * that point. The transaction is returned for callers that commit it themselves.
	 */
	private fun removeCatalogueFragmentFromBackStack(
		autoCommit: Boolean = true,
		ft: FragmentTransaction? = null
	): FragmentTransaction {
		val transaction = (ft ?: supportFragmentManager.beginTransaction()).remove(catalogueFragment)
		if (!supportFragmentManager.isStateSaved) {
			supportFragmentManager.popBackStackImmediate()
		}
		if (autoCommit) {
			transaction.commit()
		}
		return transaction
	}

	/**
	 * When no fragment has the tag, the transaction is left unchanged but is still committed when
	 * autoCommit is true.
	 */
	private fun removeFragmentByTag(tag: String, autoCommit: Boolean = true, ft: FragmentTransaction? = null) {
		val transaction = ft ?: supportFragmentManager.beginTransaction()
		val fragment = supportFragmentManager.findFragmentByTag(tag)
		if (fragment != null) {
			transaction.remove(fragment)
		}
		if (autoCommit) {
			transaction.commit()
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		// Disposing the score request stops its callback from starting fragment transactions after
		// destruction.
		scoreDisposable?.dispose()
		exoPlayer.release()
	}

	override fun onBackPressed() {
		// While the answering fragment is current, back presses are handed to it entirely, and the
		// activity does not pop or finish by itself.
		if (curFragment is ExamMockProcessFragment)
			(curFragment as ExamMockProcessFragment).onBackPressed()
		else
			super.onBackPressed()
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		menuInflater.inflate(R.menu.listenmodule_exam_mock, menu)
		return super.onCreateOptionsMenu(menu)
	}
}
