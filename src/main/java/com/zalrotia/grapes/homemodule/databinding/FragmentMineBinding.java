/*
 * Abstract binding for the homemodule_fragment_mine layout, exposing one non-null, final reference
 * per identified view: backgrounds, icon and label text views, arrows, dividers, constraint Groups
 * and guidelines. The static inflate and bind overloads without a component supply
 * DataBindingUtil.getDefaultComponent(). They delegate to deprecated overloads that pass
 * R.layout.homemodule_fragment_mine to ViewDataBinding. FragmentMineBindingImpl fills these fields
 * from its bindings array and writes icon glyphs into a subset of the text views. Field names and
 * the layout ids behind them differ in several places, so check the id table in
 * FragmentMineBindingImpl before relying on a name.
 */
package com.zalrotia.grapes.homemodule.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrotia.grapes.homemodule.R;
import com.zalrotia.grapes.widgets.view.GpImageView;
import com.zalrotia.grapes.widgets.view.GpTextView;
import com.zalrotia.grapes.widgets.view.GpView;

public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final GpImageView avatar;

  /**
   * Filled with the right-arrow glyph by FragmentMineBindingImpl.executeBindings, as are all six
   * fields ending in Arrow. Text set here directly is overwritten on the next full rebind.
   */
  @NonNull
  public final GpTextView classFeedbackArrow;

  @NonNull
  public final GpView classFeedbackBg;

  /**
   * A constraint-layout Group: its visibility is applied to every view it references, so show or
   * hide the class-feedback row through it. expandGroup, homeworkGroup and zhimiBeanGroup work the
   * same way.
   */
  @NonNull
  public final Group classFeedbackGroup;

  /**
   * Receives the class-feedback icon glyph. The view with id class_feedback_text is
   * classFeedbackTxt below, not this field.
   */
  @NonNull
  public final GpTextView classFeedbackText;

  @NonNull
  public final GpTextView classFeedbackTxt;

  /**
   * Divider views with no bound values.
   */
  @NonNull
  public final View divideTopClassFeedback;

  @NonNull
  public final View divideTopHomework;

  @NonNull
  public final View divideTopListenVip;

  @NonNull
  public final View divideTopStatistical;

  @NonNull
  public final View divideTopZhimiBean;

  @NonNull
  public final GpTextView expandArrow;

  @NonNull
  public final GpView expandBg;

  @NonNull
  public final Group expandGroup;

  /**
   * Receives the gift icon glyph; the view with id expand_txt is giftTxt.
   */
  @NonNull
  public final GpTextView expandTxt;

  @NonNull
  public final GpTextView giftTxt;

  /**
   * Guidelines only position other views and are not drawn.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final GpTextView homeworkArrow;

  @NonNull
  public final GpView homeworkBg;

  @NonNull
  public final Group homeworkGroup;

  /**
   * Receives the page-edit icon glyph; the view with id homework_txt is homeworkTxtTxt.
   */
  @NonNull
  public final GpTextView homeworkTxt;

  @NonNull
  public final GpTextView homeworkTxtTxt;

  @NonNull
  public final GpTextView listenVipArrow;

  @NonNull
  public final GpView listenVipBg;

  /**
   * Receives the listen-card icon glyph; listenVip_txt is a separate view with id listenVip_txt.
   */
  @NonNull
  public final GpTextView listenVipTxt;

  @NonNull
  public final GpTextView listenVipSubTxt;

  @NonNull
  public final GpTextView listenVip_txt;

  @NonNull
  public final GpTextView nickName;

  @NonNull
  public final GpTextView nickNameArrow;

  @NonNull
  public final GpView statisticalBg;

  /**
   * Receives the statistic icon glyph; statisticalTxtDown holds the view with id statistical_txt.
   */
  @NonNull
  public final GpTextView statisticalTxtUp;

  @NonNull
  public final GpTextView statisticalTxtDown;

  @NonNull
  public final GpTextView studentId;

  @NonNull
  public final GpImageView userInfoBg;

  @NonNull
  public final GpView wordBookBg;

  /**
   * Unlike the statistical pair, here the Down view gets the icon: wordbookTxtDown receives the
   * word-book glyph and wordBookTxtUp is the view with id wordbook_txt.
   */
  @NonNull
  public final GpTextView wordBookTxtUp;

  @NonNull
  public final GpTextView wordbookTxtDown;

  @NonNull
  public final GpTextView zhimiBeanArrow;

  @NonNull
  public final GpView zhimiBeanBg;

  @NonNull
  public final Group zhimiBeanGroup;

  /**
   * Receives the zhimi-bean icon glyph; zhimiBeanTxtDown is the view with id zhimiBean_txt.
   */
  @NonNull
  public final GpTextView zhimiBeanTxt;

  @NonNull
  public final GpTextView zhimiBeanTxtDown;

  /**
   * Assigns each argument to the field of the same name. With 44 view parameters, many of the same
   * type, the subclass must keep this exact order or views land in the wrong fields without a
   * compile error.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GpImageView avatar, GpTextView classFeedbackArrow, GpView classFeedbackBg,
      Group classFeedbackGroup, GpTextView classFeedbackText, GpTextView classFeedbackTxt,
      View divideTopClassFeedback, View divideTopHomework, View divideTopListenVip,
      View divideTopStatistical, View divideTopZhimiBean, GpTextView expandArrow, GpView expandBg,
      Group expandGroup, GpTextView expandTxt, GpTextView giftTxt, Guideline guidelineLeft,
      Guideline guidelineRight, Guideline guidelineTop, GpTextView homeworkArrow, GpView homeworkBg,
      Group homeworkGroup, GpTextView homeworkTxt, GpTextView homeworkTxtTxt,
      GpTextView listenVipArrow, GpView listenVipBg, GpTextView listenVipTxt,
      GpTextView listenVipSubTxt, GpTextView listenVip_txt, GpTextView nickName,
      GpTextView nickNameArrow, GpView statisticalBg, GpTextView statisticalTxtUp,
      GpTextView statisticalTxtDown, GpTextView studentId, GpImageView userInfoBg, GpView wordBookBg,
      GpTextView wordBookTxtUp, GpTextView wordbookTxtDown, GpTextView zhimiBeanArrow,
      GpView zhimiBeanBg, Group zhimiBeanGroup, GpTextView zhimiBeanTxt,
      GpTextView zhimiBeanTxtDown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.classFeedbackArrow = classFeedbackArrow;
    this.classFeedbackBg = classFeedbackBg;
    this.classFeedbackGroup = classFeedbackGroup;
    this.classFeedbackText = classFeedbackText;
    this.classFeedbackTxt = classFeedbackTxt;
    this.divideTopClassFeedback = divideTopClassFeedback;
    this.divideTopHomework = divideTopHomework;
    this.divideTopListenVip = divideTopListenVip;
    this.divideTopStatistical = divideTopStatistical;
    this.divideTopZhimiBean = divideTopZhimiBean;
    this.expandArrow = expandArrow;
    this.expandBg = expandBg;
    this.expandGroup = expandGroup;
    this.expandTxt = expandTxt;
    this.giftTxt = giftTxt;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.homeworkArrow = homeworkArrow;
    this.homeworkBg = homeworkBg;
    this.homeworkGroup = homeworkGroup;
    this.homeworkTxt = homeworkTxt;
    this.homeworkTxtTxt = homeworkTxtTxt;
    this.listenVipArrow = listenVipArrow;
    this.listenVipBg = listenVipBg;
    this.listenVipTxt = listenVipTxt;
    this.listenVipSubTxt = listenVipSubTxt;
    this.listenVip_txt = listenVip_txt;
    this.nickName = nickName;
    this.nickNameArrow = nickNameArrow;
    this.statisticalBg = statisticalBg;
    this.statisticalTxtUp = statisticalTxtUp;
    this.statisticalTxtDown = statisticalTxtDown;
    this.studentId = studentId;
    this.userInfoBg = userInfoBg;
    this.wordBookBg = wordBookBg;
    this.wordBookTxtUp = wordBookTxtUp;
    this.wordbookTxtDown = wordbookTxtDown;
    this.zhimiBeanArrow = zhimiBeanArrow;
    this.zhimiBeanBg = zhimiBeanBg;
    this.zhimiBeanGroup = zhimiBeanGroup;
    this.zhimiBeanTxt = zhimiBeanTxt;
    this.zhimiBeanTxtDown = zhimiBeanTxtDown;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component when none is given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the mine layout into root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.homemodule_fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root is returned unattached and without parent layout
    // parameters.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.homemodule_fragment_mine, null, false, component);
  }

  public static FragmentMineBinding bind(@NonNull View view) {
    // Binds a view that is already the inflated root of homemodule_fragment_mine instead of
    // inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMineBinding)bind(component, view, R.layout.homemodule_fragment_mine);
  }
}
