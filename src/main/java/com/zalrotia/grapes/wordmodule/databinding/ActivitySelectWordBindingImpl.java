/*
 * Turns the integer state into view visibility and text for the select-word screen. Construction
 * maps 15 binding slots from the root views into the superclass fields, clears each view's tag,
 * tags the roots and calls invalidateAll. setState stores the value, sets dirty bit 0x1, notifies
 * BR.state and requests a rebind. executeBindings later takes and clears the flags under the lock
 * and, when bit 0x1 or 0x4 is set, derives every visibility and string from state and pushes them
 * to the views. The view model is stored but never read while binding.
 */
package com.zalrotia.grapes.wordmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Barrier;
import android.support.constraint.Group;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;

import com.zalrotia.grapes.widgets.layout.GpTabLayout;
import com.zalrotia.grapes.widgets.view.GpButton;
import com.zalrotia.grapes.widgets.view.GpTextView;
import com.zalrotia.grapes.widgets.view.GpView;
import com.zalrotia.grapes.wordmodule.BR;
import com.zalrotia.grapes.wordmodule.R;
import com.zalrotia.grapes.wordmodule.constants.Constants;

public class ActivitySelectWordBindingImpl extends ActivitySelectWordBinding {

  /**
   * No included layouts and no id lookup table are passed to mapBindings here.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  public ActivitySelectWordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // Fifteen slots are requested, one per view field; the private constructor casts them by fixed
    // index, for example slot 0 to tabLayout and slot 14 to btnSkip.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 15, sIncludes, sViewsWithIds));
  }
  private ActivitySelectWordBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
      // A local field count of 0 means no observable fields are registered, which is why
      // onFieldChange always returns false.
      super(bindingComponent, roots[0], 0
            , (GpButton) bindings[14]
            , (Group) bindings[4]
            , (GpView) bindings[1]
            , (GpTextView) bindings[9]
            , (GpTextView) bindings[10]
            , (GpTextView) bindings[11]
            , (GpTextView) bindings[12]
            , (GpTextView) bindings[7]
            , (GpTextView) bindings[8]
            , (GpButton) bindings[13]
            , (GpTabLayout) bindings[0]
            , (View) bindings[6]
            , (ViewPager) bindings[5]
            , (Barrier) bindings[2]
            , (Barrier) bindings[3]
        );
    this.btnSkip.setTag(null);
    this.groupHint.setTag(null);
    this.viewTop.setTag(null);
    this.tvTitle.setTag(null);
    this.tvSubtitle.setTag(null);
    this.tvHintOne.setTag(null);
    this.tvHintTwo.setTag(null);
    this.tvNormalHint.setTag(null);
    this.tvAddReview.setTag(null);
    this.btnConfirm.setTag(null);
    this.tabLayout.setTag(null);
    this.viewBottom.setTag(null);
    this.pager.setTag(null);
    this.barrierTop.setTag(null);
    this.barrierBottom.setTag(null);
    // Roots are tagged with this binding only after every mapped view's tag is cleared.
    setRootTag(roots);
    // Called last so the first scheduled pass sees every field already assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment drops any bits set earlier and leaves only 0x4, which the 0x5 mask in
        // executeBindings treats as recompute everything.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // For BR.state the value must be a non-null Integer because it is unboxed to int; any id other
    // than BR.state or BR.viewModel returns false.
    boolean variableSet = true;
      if (BR.state == variableId) {
        setState((int) variable);
      }
      else if (BR.viewModel == variableId) {
        setViewModel((Constants) variable);
      }
      else {
        variableSet = false;
          }
    return variableSet;
  }

  @Override
  public void setState(int State) {
    // The value is stored before the dirty bit and the notification, so a pass triggered by either
    // reads the new state.
    this.mState = State;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.state);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable Constants ViewModel) {
    // No dirty bit, notification or rebind follows, so changing the view model alone does not
    // refresh any view.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Taking and clearing the flags inside the lock means a setState during this pass sets a fresh
    // bit and schedules another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String stateInt0TvNormalHintText = null;
    int stateInt1ViewGONEViewVISIBLE = 0;
    int stateInt2ViewGONEViewVISIBLE = 0;
    int stateInt0ViewGONEViewVISIBLE = 0;
    java.lang.String stateInt1TvAddReviewText = null;
    java.lang.String stateInt1BtnConfirmText = null;
    // State is read once so every value derived in this pass comes from the same number.
    int state = mState;

    // Mask 0x5 combines bit 0x1 from setState with bit 0x4 from invalidateAll.
    if ((dirtyFlags & 0x5L) != 0) {
            // read state == 2
            boolean stateInt2 = (state) == (2);
            // read state == 0
            boolean stateInt0 = (state) == (0);
            // read state == 1
            boolean stateInt1 = (state) == (1);
        // Bits 0x8 through 0x4000 only record which branch each comparison took; nothing later in
        // this method tests them.
        if((dirtyFlags & 0x5L) != 0) {
            if(stateInt2) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        if((dirtyFlags & 0x5L) != 0) {
            if(stateInt0) {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
            }
        }
        if((dirtyFlags & 0x5L) != 0) {
            if(stateInt1) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x2000L;
            }
        }

        // read state == 2 ? View.GONE : View.VISIBLE
        stateInt2ViewGONEViewVISIBLE = ((stateInt2) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        // read state == 0 ? normal state hint : add state hint
        stateInt0TvNormalHintText = ((stateInt0) ? (tvNormalHint.getResources().getString(R.string.wordmodule_select_word_normal_state_hint)) : (tvNormalHint.getResources().getString(R.string.wordmodule_select_word_add_state_hint)));
        // read state == 0 ? View.GONE : View.VISIBLE
        stateInt0ViewGONEViewVISIBLE = ((stateInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        // read state == 1 ? add review : add new
        stateInt1TvAddReviewText = ((stateInt1) ? (tvAddReview.getResources().getString(R.string.wordmodule_select_word_add_review)) : (tvAddReview.getResources().getString(R.string.wordmodule_select_word_add_new)));
        // read state == 1 ? review button : confirm button
        stateInt1BtnConfirmText = ((stateInt1) ? (btnConfirm.getResources().getString(R.string.wordmodule_select_word_btn_review)) : (btnConfirm.getResources().getString(R.string.wordmodule_select_word_btn_sure)));
        // read state == 1 ? View.GONE : View.VISIBLE
        stateInt1ViewGONEViewVISIBLE = ((stateInt1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    // Example: state 1 gives tvTitle and tvSubtitle GONE, both hint views VISIBLE, the add-state
    // hint, the add-review text visible and the review button label. State 0 hides tvAddReview and
    // shows the normal-state hint. Any value other than 0, 1 or 2, such as 5, takes every else
    // branch: all VISIBLE, the add-state hint, the add-new text and the confirm label.
    if ((dirtyFlags & 0x5L) != 0) {
        this.tvTitle.setVisibility(stateInt1ViewGONEViewVISIBLE);
        this.tvSubtitle.setVisibility(stateInt1ViewGONEViewVISIBLE);
        this.tvHintOne.setVisibility(stateInt2ViewGONEViewVISIBLE);
        this.tvHintTwo.setVisibility(stateInt2ViewGONEViewVISIBLE);
        TextViewBindingAdapter.setText(this.tvNormalHint, stateInt0TvNormalHintText);
        TextViewBindingAdapter.setText(this.tvAddReview, stateInt1TvAddReviewText);
        this.tvAddReview.setVisibility(stateInt0ViewGONEViewVISIBLE);
        TextViewBindingAdapter.setText(this.btnConfirm, stateInt1BtnConfirmText);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
