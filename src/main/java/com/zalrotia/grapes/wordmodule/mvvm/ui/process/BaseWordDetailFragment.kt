/*
 * Base fragment for a word-detail screen: it inflates a data-bound layout and, once the activity
 * exists, sets up views, wires click streams and subscribes to the view model's LiveData. The
 * LiveData cover the word, collocations, translation, part-of-speech, phrase, synonym and
 * similar-word sections, and each emission rebuilds its section. Every onFocus re-observes the
 * picture-permission LiveData to show or hide a pay hint, and may play the pronunciation
 * automatically. Pronunciation attaches an observer to vm.vocFile that plays the delivered file
 * through mediaPlayer and then detaches itself. The Chinese-meaning row is positioned by
 * setCnTvCenterHorizontal, which needs measured widths and retries itself from a one-shot layout
 * listener held in layoutListener until onDestroyView removes it.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.process

import android.arch.lifecycle.Observer
import android.content.Context
import android.databinding.DataBindingUtil
import android.graphics.Rect
import android.os.Bundle
import android.support.annotation.Dimension
import android.support.constraint.Group
import android.support.transition.ChangeBounds
import android.support.transition.Explode
import android.support.transition.TransitionSet
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import com.zalrotia.grapes.common.log.Logger
import com.zalrotia.grapes.common.rx.RxUtils
import com.zalrotia.grapes.common.transition.TransitionHelper
import com.zalrotia.grapes.common.util.UiUtil
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWord
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordTranslation
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.resource.iconfont.GpIcons
import com.zalrotia.grapes.thirdpartys.umeng.EventTracker
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.usermodule._apis_.permission.PermissionType
import com.zalrotia.grapes.widgets.layout.GpLinearLayout
import com.zalrotia.grapes.widgets.view.GpButton
import com.zalrotia.grapes.widgets.view.GpImageView
import com.zalrotia.grapes.widgets.view.GpRecyclerView
import com.zalrotia.grapes.widgets.view.GpTextView
import com.zalrotia.grapes.widgets.view.GpView
import com.zalrotia.grapes.wordmodule.R
import com.zalrotia.grapes.wordmodule.adapter.CollocAdapter
import com.zalrotia.grapes.wordmodule.databinding.BaseWordDetailFragmentBinding
import com.zalrotia.grapes.wordmodule.mvvm.vm.process.BaseWordDetailFragmentVM
import com.zalrotia.grapes.wordmodule.util.TextViewStyler
import com.jakewharton.rxbinding2.view.RxView
import aldevik.github.com.expand_support.transition.RotateTransition
import aldevik.github.com.expand_support.transition.ExpandTransition
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.jvm.internal.Ref

/**
 * Subclasses choose the view model type T and can change behaviour through canAutoVoc and
 * notShowPayGuideAnyway; onFocus and onCreateView are overridden from BaseProcessFragment.
 */
abstract class BaseWordDetailFragment<T : BaseWordDetailFragmentVM> :
    BaseProcessFragment<T>() {

  /**
   * Read in observePicPermission under the key "wordcp_last_pay_hint_time", where -1 is the
   * default when nothing is stored; it must be injected before the first onFocus.
   */
  @Inject
  lateinit var userPreference: UserPreference

  /**
   * Used to open the picture permission in payForPic and to check the user's local time in
   * tryVoiceAuto.
   */
  @Inject
  lateinit var userApi: UserApi

  /**
   * Created on the first non-empty collocation list and updated in place afterwards; set to null
   * in onDestroyView so a recreated view gets a fresh adapter.
   */
  private var collocAdapter: CollocAdapter? = null

  /**
   * The single observer that pronunciation() registers on vm.vocFile; it is built once and reused,
   * and only cancelPronunciation sets it back to null.
   */
  private var pronunciation: Observer<File?>? = null

  /**
   * Cached left padding for cnTv, derived from expandTv's measured width; 0 or less means it is
   * not measured yet, so getCnTvRightWidth recomputes it on the next call.
   */
  private var cnTvPaddingLeft = 0

  /** The layout listener still waiting for a measure; it ends with the fragment's view. */
  private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

  private val screenWidth: Int by lazy {
    ScreenWidthProvider.getScreenWidth()
  }

  /**
   * Separator placed after every joined lemma; its length is cut off the end of the joined text,
   * so the last word has no trailing separator.
   */
  private val WORD_SPLIT = ";  "

  /**
   * Inflated with attachToRoot false because the fragment manager attaches the view; binding vm
   * lets layout expressions read it.
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val binding = DataBindingUtil.inflate<BaseWordDetailFragmentBinding>(inflater,
        R.layout.wordmodule_fragment_base_word_detail, container, false)
    binding?.viewModel = vm
    return binding?.root
  }

  /**
   * The order matters: views are configured and click streams wired before fetchData starts
   * observing, so that an emission delivered at once finds a prepared layout; requireView only
   * works because onCreateView has already returned a view.
   */
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    initViews()
    initClickListeners()
    fetchData()
  }

  /**
   * Runs on every focus, so the permission observer is re-registered and auto-pronunciation is
   * attempted each time the screen gains focus.
   */
  override fun onFocus() {
    super.onFocus()
    //touch the pay
    observePicPermission()
    //touch the pronunciation file
    tryVoiceAuto()
  }

  /**
   * The default allows tryVoiceAuto to play on focus; a subclass returns false to stop automatic
   * playback.
   */
  protected open fun canAutoVoc(): Boolean {
    return true
  }

  /**
   * Registers one observer per view-model LiveData, each owned by the fragment. Each list section
   * keeps its first child, drops the rest and re-adds rows, so repeated emissions do not stack
   * duplicate rows.
   */
  private fun fetchData() {
    vm.word.observe(this, Observer {
      // A null word clears both texts without a transition.
      if (it == null) {
        requireView().findViewById<GpTextView>(R.id.wordTv).text = ""
        requireView().findViewById<GpTextView>(R.id.phoneticTv).text = ""
        return@Observer
      }
      // The text changes are made inside the transition block, so Explode animates only the word
      // and phonetic views between their old and new states.
      TransitionHelper.runTransition(requireView().findViewById(R.id.constraintLayout), Explode().apply {
        addTarget(requireView().findViewById<GpTextView>(R.id.wordTv))
        addTarget(requireView().findViewById<GpTextView>(R.id.phoneticTv))
      }) {
        requireView().findViewById<GpTextView>(R.id.wordTv).text = it.lemma.trim()
        requireView().findViewById<GpTextView>(R.id.phoneticTv).text = if (vm.isUs()) it.phoneticUs() else it.phoneticUk()
        // An empty phonetic hides the phonetic view, and voiceIcon copies that visibility, so the
        // speaker icon never appears without a phonetic.
        requireView().findViewById<GpTextView>(R.id.phoneticTv).visibility = if (requireView().findViewById<GpTextView>(R.id.phoneticTv).text.isNotEmpty()) View.VISIBLE else View.GONE
        requireView().findViewById<GpTextView>(R.id.voiceIcon).visibility = requireView().findViewById<GpTextView>(R.id.phoneticTv).visibility
      }
    })
    vm.colloc.observe(this, Observer { words ->
      if (words == null || words.isEmpty()) {
        requireView().findViewById<GpRecyclerView>(R.id.recycleView).visibility = View.GONE
        return@Observer
      } else {
        requireView().findViewById<GpRecyclerView>(R.id.recycleView).visibility = View.VISIBLE
      }
      // On the first list, the adapter is built from a mutable copy and attached with a vertical
      // LinearLayoutManager, and the pictures are parsed.
      if (collocAdapter == null) {
        vm.parsingPic()
        collocAdapter = CollocAdapter(this, this, words.toMutableList(), tag.toString())
        requireView().findViewById<GpRecyclerView>(R.id.recycleView).adapter = collocAdapter
        requireView().findViewById<GpRecyclerView>(R.id.recycleView).layoutManager = LinearLayoutManager(activity)
      } else {
        // A longer list appends only the items not yet shown. For example, shown [a, b] and new
        // [a, b, c, d] adds c and d. Otherwise shown items missing from the new list are removed:
        // shown [a, b, c] with new [a, c] removes b. In this second case, items that are new but
        // in a list of equal or shorter length are not added.
        if (collocAdapter!!.itemCount > 0) {
          if (words.size > collocAdapter!!.itemCount) {
            // currently displayed
            val displayed = collocAdapter?.data
            // newly arrived
            val arrived = words
            // add those newly loaded
            collocAdapter?.addData(arrived.filter { it !in displayed!! })
          } else {
            // remove those unmatched
            collocAdapter?.data!!.filter { it !in words }.forEach {
              // The index is looked up again for each removal, because earlier removals shift
              // later positions.
              collocAdapter?.remove(collocAdapter?.data!!.indexOf(it))
            }
          }
        } else {
          // An adapter that exists but is empty has all of its data replaced, and the pictures are
          // parsed again, as on first creation.
          vm.parsingPic()
          collocAdapter?.setNewData(words.toMutableList())
        }
      }
    })
    // The value is a pair of optional translations; a null pair hides the expand button and clears
    // both meaning views.
    vm.translation.observe(this, Observer {
      if (it == null) {
        requireView().findViewById<GpTextView>(R.id.expandTv).visibility = GONE
        requireView().findViewById<GpTextView>(R.id.cnTv).text = ""
        requireView().findViewById<GpTextView>(R.id.cnAllTv).text = ""
        return@Observer
      }
      // With both translations, the first goes to cnTv and the second to cnAllTv. With one, it
      // goes to cnTv and cnAllTv is cleared. If both are null, nothing is changed.
      if (it.first != null && it.second != null) {
        requireView().findViewById<GpTextView>(R.id.cnTv).text = it.first?.meaning()
        requireView().findViewById<GpTextView>(R.id.cnAllTv).text = it.second?.meaning()
      } else if (it.first != null && it.second == null) {
        requireView().findViewById<GpTextView>(R.id.cnTv).text = it.first?.meaning()
        requireView().findViewById<GpTextView>(R.id.cnAllTv).text = ""
      } else if (it.first == null && it.second != null) {
        requireView().findViewById<GpTextView>(R.id.cnTv).text = it.second?.meaning()
        requireView().findViewById<GpTextView>(R.id.cnAllTv).text = ""
      }
    })
    // Each pair becomes a row with the text "lemma meaning"; a missing translation leaves the
    // lemma followed by a space.
    vm.partOfSpeechWords.observe(this, Observer { word ->
      if (word == null || word.isEmpty()) {
        requireView().findViewById<GpLinearLayout>(R.id.partOfSpeechLayout).visibility = GONE
        requireView().findViewById<GpView>(R.id.partOfSpeechLayoutDivider).visibility = GONE
        return@Observer
      }
      // Everything after the first child is removed, so only the section's first child survives a
      // rebuild.
      while (requireView().findViewById<GpLinearLayout>(R.id.partOfSpeechLayout).childCount > 1) {
        requireView().findViewById<GpLinearLayout>(R.id.partOfSpeechLayout).removeViewAt(requireView().findViewById<GpLinearLayout>(R.id.partOfSpeechLayout).childCount - 1)
      }
      requireView().findViewById<GpLinearLayout>(R.id.partOfSpeechLayout).visibility = VISIBLE
      requireView().findViewById<GpView>(R.id.partOfSpeechLayoutDivider).visibility = VISIBLE
      word.forEach {
        requireView().findViewById<GpLinearLayout>(R.id.partOfSpeechLayout).addView(getNormalTextView("${it.first.lemma} ${it.second?.meaning() ?: ""}"))
      }
    })
    // Phrase rows skip the auto-voc styling and get their own throttled click handler from
    // phraseScreenCapture.
    vm.phraseWords.observe(this, Observer { word ->
      if (word == null || word.isEmpty()) {
        requireView().findViewById<GpLinearLayout>(R.id.phraseLayout).visibility = GONE
        requireView().findViewById<GpView>(R.id.phraseLayoutDivider).visibility = GONE
        return@Observer
      }
      while (requireView().findViewById<GpLinearLayout>(R.id.phraseLayout).childCount > 1) {
        requireView().findViewById<GpLinearLayout>(R.id.phraseLayout).removeViewAt(requireView().findViewById<GpLinearLayout>(R.id.phraseLayout).childCount - 1)
      }
      requireView().findViewById<GpLinearLayout>(R.id.phraseLayout).visibility = VISIBLE
      requireView().findViewById<GpView>(R.id.phraseLayoutDivider).visibility = VISIBLE
      word.forEach {
        val tv = getNormalTextView(it.first.lemma, screenCapture = false)
        phraseScreenCapture(tv, it)
        requireView().findViewById<GpLinearLayout>(R.id.phraseLayout).addView(tv)
      }
    })
    // Each map entry adds two rows: the key, then its lemmas joined by WORD_SPLIT with a 10dp
    // bottom margin.
    vm.synonymsWords.observe(this, Observer { word ->
      if (word == null || word.isEmpty()) {
        requireView().findViewById<GpLinearLayout>(R.id.synonymsLayout).visibility = GONE
        requireView().findViewById<GpView>(R.id.synonymsLayoutDivider).visibility = GONE
        return@Observer
      }
      while (requireView().findViewById<GpLinearLayout>(R.id.synonymsLayout).childCount > 1) {
        requireView().findViewById<GpLinearLayout>(R.id.synonymsLayout).removeViewAt(requireView().findViewById<GpLinearLayout>(R.id.synonymsLayout).childCount - 1)
      }
      requireView().findViewById<GpLinearLayout>(R.id.synonymsLayout).visibility = VISIBLE
      requireView().findViewById<GpView>(R.id.synonymsLayoutDivider).visibility = VISIBLE
      word.forEach { entry ->
        requireView().findViewById<GpLinearLayout>(R.id.synonymsLayout).addView(getNormalTextView(entry.key))
        val wordText = StringBuilder()
        entry.value.forEach { value ->
          wordText.append("${value.lemma}")
          wordText.append(WORD_SPLIT)
        }
        // For example, values [big, large] build "big;  large;  ", and the substring drops the
        // final 3-character separator to give "big;  large". An entry with no values leaves the
        // builder empty, so no second row is added.
        if (wordText.length >= 2) {
          requireView().findViewById<GpLinearLayout>(R.id.synonymsLayout).addView(getNormalTextView(wordText.substring(
              0,
              wordText.length - WORD_SPLIT.length), 10.0f))
        }
      }
    })
    // All similar-word lemmas are joined into a single row, trimmed in the same way as the synonym
    // rows.
    vm.similarWords.observe(this, Observer { word ->
      if (word == null || word.isEmpty()) {
        requireView().findViewById<GpLinearLayout>(R.id.similarLayout).visibility = GONE
        requireView().findViewById<GpView>(R.id.similarLayoutDivider).visibility = GONE
        return@Observer
      }
      while (requireView().findViewById<GpLinearLayout>(R.id.similarLayout).childCount > 1) {
        requireView().findViewById<GpLinearLayout>(R.id.similarLayout).removeViewAt(requireView().findViewById<GpLinearLayout>(R.id.similarLayout).childCount - 1)
      }
      requireView().findViewById<GpLinearLayout>(R.id.similarLayout).visibility = VISIBLE
      requireView().findViewById<GpView>(R.id.similarLayoutDivider).visibility = VISIBLE
      val wordText = StringBuilder()
      word.forEach { value ->
        wordText.append("${value.first.lemma}")
        wordText.append(WORD_SPLIT)
      }
      if (wordText.length >= 2) {
        requireView().findViewById<GpLinearLayout>(R.id.similarLayout).addView(getNormalTextView(wordText.substring(0,
            wordText.length - WORD_SPLIT.length)))
      }
    })
  }

  /**
   * Builds a wrap-content 16sp row, with the bottom margin given in dp and converted to pixels.
   * Auto-voc styling is applied unless screenCapture is false, and that styling needs a non-null
   * context.
   */
  private fun getNormalTextView(msg: String, bottomMargin: Float = 3.0f,
      screenCapture: Boolean = true): TextView {
    val tv = GpTextView(context)
    if (screenCapture) {
      TextViewStyler.applyAutoVoc(context!!, tv)
    }
    tv.setTextSize(Dimension.SP, 16.0f)
    val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    params.bottomMargin = UiUtil.dip2px(bottomMargin)
    tv.layoutParams = params
    tv.text = msg
    return tv
  }

  private fun observePicPermission() {
    // removeObservers(this) drops every observer this fragment owns on the permission LiveData, so
    // repeated onFocus calls do not stack observers.
    vm.userPicPermissionLiveData.removeObservers(this)
    vm.userPicPermissionLiveData.observe(this, Observer {
      if (it == null) {
        hideHint()
        return@Observer
      }
      val lastHintTime = userPreference.getInt("wordcp_last_pay_hint_time", -1)
      if (it.isEnable) {
        // The hint is hidden when notShowPayGuideAnyway is true. Otherwise it shows while 4–7 days
        // are left unless the stored value is 7, and while 3 or fewer days are left unless the
        // stored value is 3. For example, leftDays 5 with stored -1 shows the hint, and leftDays
        // 10 hides it.
        if (notShowPayGuideAnyway() || ((it.leftDays > 3 || lastHintTime == 3) && (4 > it.leftDays || 7 < it.leftDays || lastHintTime == 7))) {
          vm.parsingPic()
          hideHint()
          return@Observer
        }
        // The small hint's text and button label depend on whether the permission is a trial.
        requireView().findViewById<View>(R.id.payHint).visibility = View.VISIBLE
        requireView().findViewById<Group>(R.id.hintSmall).visibility = View.VISIBLE
        val leftText = "单词配图${if (it.isTrying) "免费试用" else ""}${it.leftDays}天后到期"
        requireView().findViewById<GpTextView>(R.id.sHintTxt).text = leftText
        requireView().findViewById<GpButton>(R.id.sHintPayBtn).text = if (it.isTrying) "开通" else "续费"
        requireView().findViewById<GpTextView>(R.id.sHintCloseBtn).text = GpIcons.GP_DELETE.value()
        // Pay clicks go through payForPic, and close clicks ask the view model to close the hint.
        val clicks = RxView.clicks(requireView().findViewById(R.id.sHintPayBtn))
        payForPic(clicks)
        val clicks2 = RxView.clicks(requireView().findViewById(R.id.sHintCloseBtn))
        clicks2.compose(RxUtils.LoadingTransformer.transformer<Any>())
            .subscribe {
              vm.closePayHint()
            }
      } else {
        // Without the permission, a stored value of 0 hides the hint; any other value shows the
        // large hint with its image.
        if (lastHintTime == 0) {
          hideHint()
        } else {
          requireView().findViewById<View>(R.id.payHint).visibility = View.VISIBLE
          requireView().findViewById<Group>(R.id.hintBig).visibility = View.VISIBLE
          requireView().findViewById<GpImageView>(R.id.bHintImg).setImageResource(R.drawable.process_vip_hint_big)
          val clicks = RxView.clicks(requireView().findViewById(R.id.bHintPayBtn))
          payForPic(clicks)
          val clicks2 = RxView.clicks(requireView().findViewById(R.id.bHintCloseBtn))
          clicks2.compose(RxUtils.LoadingTransformer.transformer<Any>())
              .subscribe {
                vm.closePayHint()
              }
        }
      }
    })
  }

  /**
   * Each click opens the picture permission through userApi and refreshes the permission when that
   * call succeeds, with errors going to ThrowableLogger. The tracking event is sent on the click
   * itself, without waiting for the result.
   */
  private fun payForPic(observable: Observable<Any>) {
    observable.compose(RxUtils.LoadingTransformer.transformer<Any>())
        .subscribe {
          userApi.openPermission(activity!!, PermissionType.USE_PIC.id())
              .subscribe({
                vm.refreshUserPicPermission()
              }, ThrowableLogger)
          EventTracker.trackEvent(activity as Context, "学习流程-开通")
        }
  }

  /**
   * Hide the pay hint view.
   */
  private fun hideHint() {
    // Only the payHint container is hidden; the hintSmall and hintBig groups keep their own
    // visibility.
    requireView().findViewById<View>(R.id.payHint).visibility = View.GONE
  }

  /**
   * The default of true means the base class never shows the pay hint while the permission is
   * enabled; only subclasses returning false allow the small hint.
   */
  protected open fun notShowPayGuideAnyway(): Boolean {
    return true
  }

  private fun initViews() {
    // Nested scrolling is turned off so the collocation list scrolls with its parent; the footer
    // group is hidden when the view model shows all collocations by default.
    requireView().findViewById<GpRecyclerView>(R.id.recycleView).isNestedScrollingEnabled = false
    if (vm.showAllCollocDefault()) requireView().findViewById<Group>(R.id.groupRecycleFootView).visibility = View.GONE
  }

  private fun initClickListeners() {
    // throttleFirst keeps the first tap in each one-second window, so rapid taps on the icon,
    // phonetic or word start a single pronunciation.
    RxView.clicks(requireView().findViewById(R.id.voiceIcon))
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe {
          pronunciation()
        }
    RxView.clicks(requireView().findViewById(R.id.phoneticTv))
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe {
          pronunciation()
        }
    RxView.clicks(requireView().findViewById(R.id.wordTv))
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe {
          pronunciation()
        }
    RxView.clicks(requireView().findViewById(R.id.recycleFootView))
        .compose(RxUtils.LoadingTransformer.transformer())
        .subscribe {
          // loadMoreCollocs returns the new state, which picks the footer label, and the arrow
          // rotation toggles between 0 and 180 degrees.
          requireView().findViewById<GpTextView>(R.id.recycleFootView).text = getString(if (vm.loadMoreCollocs()) R.string.process_mode10_pack else R.string.process_mode10_expand)
          TransitionHelper.runTransition(requireView().findViewById(R.id.constraintLayout), TransitionSet().addTransition(RotateTransition().addTarget(requireView().findViewById<GpTextView>(R.id.recycleFootViewImg)))) {
            requireView().findViewById<GpTextView>(R.id.recycleFootViewImg).rotation = if (requireView().findViewById<GpTextView>(R.id.recycleFootViewImg).rotation > 0) 0f else 180f
          }
        }
    RxView.clicks(requireView().findViewById(R.id.recycleFootViewImg))
        .compose(RxUtils.LoadingTransformer.transformer())
        .subscribe {
          // A tap on the arrow image runs the footer's own click handling.
          requireView().findViewById<GpTextView>(R.id.recycleFootView).callOnClick()
        }
    RxView.clicks(requireView().findViewById(R.id.expandTv))
        .compose(RxUtils.LoadingTransformer.transformer())
        .subscribe {
          /**
           * Animation
           */
          TransitionHelper.runTransition(requireView().findViewById(R.id.constraintLayout), TransitionSet().addTransition(ChangeBounds())
              // Group collapse
              .addTransition(
                  ExpandTransition().fade(false).startScale(0f)
                      .addTarget(requireView().findViewById<Group>(R.id.groupExpandPacked))
                      .addTarget(requireView().findViewById<GpTextView>(R.id.titleCnAll))
                      .addTarget(requireView().findViewById<GpTextView>(R.id.cnAllTv)))
              // Title
              .addTransition(
                  ExpandTransition().horizontal(false).pivotX(0f)
                      .addTarget(requireView().findViewById<GpTextView>(R.id.titleCn)))
              // Image rotate
              .addTransition(
                  RotateTransition().addTarget(requireView().findViewById<GpTextView>(R.id.expandTv)))) {
            // When collapsing, cnTv is re-centred while groupExpandPacked is still visible, so
            // setCnTvCenterHorizontal reads the width cached in cnTv's tag. When expanding, the
            // left padding is cleared and the text is left-aligned.
            requireView().findViewById<Group>(R.id.groupExpandPacked).visibility = if (requireView().findViewById<Group>(R.id.groupExpandPacked).visibility == View.VISIBLE) run {
              setCnTvCenterHorizontal()
              View.GONE
            } else {
              requireView().findViewById<GpTextView>(R.id.cnTv).setPadding(0,
                  requireView().findViewById<GpTextView>(R.id.cnTv).paddingTop,
                  requireView().findViewById<GpTextView>(R.id.cnTv).paddingRight,
                  requireView().findViewById<GpTextView>(R.id.cnTv).paddingBottom)
              requireView().findViewById<GpTextView>(R.id.cnTv).gravity = Gravity.LEFT
              View.VISIBLE
            }
            // The expand icon flips between 0 and 180 degrees with each toggle.
            requireView().findViewById<GpTextView>(R.id.expandTv).rotation = if (requireView().findViewById<GpTextView>(R.id.expandTv).rotation > 0) 0f else 180f
          }
        }
  }

  /**
   * Playback starts only when canAutoVoc allows it and userApi reports the local time as
   * acceptable. The result is observed on the main thread because pronunciation() registers a
   * LiveData observer, which LiveData requires on the main thread.
   */
  protected fun tryVoiceAuto() {
    if (canAutoVoc()) {
      userApi.isUserLocalTimeOK().observeOn(AndroidSchedulers.mainThread()).subscribe({
        if (it) pronunciation()
      }, ThrowableLogger)
    }
  }

  /**
   * Each call registers the observer again. A non-null file is played once through an async
   * prepare, and a file that does not exist shows a toast. After either outcome the observer
   * removes itself, so later vocFile changes do not replay; null values are ignored and the
   * observer stays registered.
   */
  private fun pronunciation() {
    if (pronunciation == null) {
      pronunciation = Observer { file ->
        if (file != null) {
          if (file.exists()) {
            mediaPlayer.reset()
            mediaPlayer.setDataSource(file.absolutePath)
            mediaPlayer.setOnPreparedListener(MediaStartOnPreparedListener)
            mediaPlayer.prepareAsync()
          } else {
            toast("发音失败")
          }
          pronunciation?.let {
            vm.vocFile.removeObserver(it)
          }
        }
      }
    }
    vm.vocFile.observe(this, pronunciation!!)
  }

  /**
   * Pauses any playback and unregisters the observer, then sets it to null so the next
   * pronunciation() builds a fresh one.
   */
  protected fun cancelPronunciation() {
    if (mediaPlayer.isPlaying)
      mediaPlayer.pause()
    pronunciation?.let {
      vm.vocFile.removeObserver(it)
      pronunciation = null
    }
  }

  /**
   * The expand button is shown only when cnAllTv holds non-blank text, and cnTv is then
   * repositioned to match.
   */
  protected fun setUpExpandTvVisible() {
    requireView().findViewById<GpTextView>(R.id.expandTv).visibility = if (requireView().findViewById<GpTextView>(R.id.cnAllTv).text.trim().isNotEmpty()) VISIBLE else GONE
    setCnTvCenterHorizontal()
  }

  /**
   * The value is expandTv's measured width minus 20dp; for example, 60px at a density where 20dp
   * is 40px gives 20. Results of 0 or less are not kept, so an unmeasured view yields 0 and is
   * measured again next time.
   */
  private fun getCnTvRightWidth(): Int {
    if (cnTvPaddingLeft <= 0) {
      cnTvPaddingLeft = requireView().findViewById<GpTextView>(R.id.expandTv).measuredWidth - UiUtil.dip2px(
          20f)
    }
    return if (cnTvPaddingLeft <= 0) 0 else cnTvPaddingLeft
  }

  /**
   * Without measurements, the method registers a layout listener that calls it again after the
   * next layout pass.
   */
  private fun setCnTvCenterHorizontal() {
    requireView().findViewById<GpTextView>(R.id.cnTv).gravity = Gravity.CENTER_HORIZONTAL
    if (requireView().findViewById<GpTextView>(R.id.expandTv).visibility == View.VISIBLE) {
      val width = getCnTvRightWidth()
      if (width <= 0) {
        observeScreenWidth(requireView().findViewById(R.id.expandTv)) {
          setCnTvCenterHorizontal()
        }
        return
      }
      // While the expanded group is visible, the width cached earlier in cnTv's tag is used; a tag
      // that does not parse as a number is logged and treated as 0, which falls back to the
      // current width.
      var cnTvWidth = if (requireView().findViewById<Group>(R.id.groupExpandPacked).visibility == View.VISIBLE) {
        try {
          requireView().findViewById<GpTextView>(R.id.cnTv).tag.toString().toInt()
        } catch (e: Exception) {
          Logger.errorWithStackTrace(e)
          0
        }
      } else {
        0
      }
      if (cnTvWidth <= 0) cnTvWidth = requireView().findViewById<GpTextView>(R.id.cnTv).width
      if (cnTvWidth <= 0) {
        observeScreenWidth(requireView().findViewById(R.id.cnTv)) {
          setCnTvCenterHorizontal()
        }
        return
      }
      // The width is cached in the tag so it is still available when the layout is expanded.
      requireView().findViewById<GpTextView>(R.id.cnTv).tag = cnTvWidth
      val bounds = Rect()
      val text = requireView().findViewById<GpTextView>(R.id.cnTv).text.toString()
      requireView().findViewById<GpTextView>(R.id.cnTv).paint.getTextBounds(text,
          0,
          text.length,
          bounds)
      // For example, with cnTvWidth 600 and width 100: text 400 fits in 500, so the left padding
      // is 100. Text 550 gets padding 600−550=50. Text 700 is wider than the view, so the padding
      // is 0 and the text is left-aligned.
      if (cnTvWidth - width >= bounds.width()) {
        requireView().findViewById<GpTextView>(R.id.cnTv).setPadding(width,
            requireView().findViewById<GpTextView>(R.id.cnTv).paddingTop,
            requireView().findViewById<GpTextView>(R.id.cnTv).paddingRight,
            requireView().findViewById<GpTextView>(R.id.cnTv).paddingBottom)
      } else if (bounds.width() > cnTvWidth) {
        requireView().findViewById<GpTextView>(R.id.cnTv).setPadding(0,
            requireView().findViewById<GpTextView>(R.id.cnTv).paddingTop,
            requireView().findViewById<GpTextView>(R.id.cnTv).paddingRight,
            requireView().findViewById<GpTextView>(R.id.cnTv).paddingBottom)
        requireView().findViewById<GpTextView>(R.id.cnTv).gravity = Gravity.LEFT
      } else {
        requireView().findViewById<GpTextView>(R.id.cnTv).setPadding(cnTvWidth - bounds.width(),
            requireView().findViewById<GpTextView>(R.id.cnTv).paddingTop,
            requireView().findViewById<GpTextView>(R.id.cnTv).paddingRight,
            requireView().findViewById<GpTextView>(R.id.cnTv).paddingBottom)
      }
    } else {
      // With no expand button there is no left padding, and a 20dp right padding is used instead.
      requireView().findViewById<GpTextView>(R.id.cnTv).setPadding(0,
          requireView().findViewById<GpTextView>(R.id.cnTv).paddingTop,
          UiUtil.dip2px(20f),
          requireView().findViewById<GpTextView>(R.id.cnTv).paddingBottom)
    }
  }

  /**
   * The listener's reference is filled before it is registered, so the listener can unregister
   * itself after its one layout pass.
   */
  private fun observeScreenWidth(view: View, block: () -> Unit) {
    val callback = Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener>()
    callback.element = OneShotLayoutListener(block, view, callback)
    // Any earlier pending listener is removed first, so at most one waits at a time, and
    // layoutListener keeps the current one for onDestroyView.
    view.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    view.viewTreeObserver.addOnGlobalLayoutListener(callback.element)
    layoutListener = callback.element
  }

  private fun phraseScreenCapture(tv: TextView, wordData: Pair<TGpWord, TGpWordTranslation?>) {
    // Clicks are throttled to one per second and handed to PhraseScreenCaptureConsumer along with
    // the fragment, the word pair and the view; errors go to ThrowableErrorConsumer.
    RxView.clicks(tv)
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe(PhraseScreenCaptureConsumer(this, wordData, tv), ThrowableErrorConsumer)
  }

  override fun onDestroyView() {
    // The pending layout listener is removed while the view still exists, and the adapter is
    // dropped so the next view builds a new one and parses the pictures again.
    view?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
    collocAdapter = null
    super.onDestroyView()
  }

}
